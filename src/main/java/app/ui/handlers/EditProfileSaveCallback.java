/*
 * Retrofit callback that clears the view model's pending photo path and refreshes the photo when
 * the call succeeds. It dismisses the progress dialog after any reply or failure.
 */
package app.ui.handlers;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileSaveCallback implements Callback<ResponseBody> {

  public final EditProfileFragment fragment;
  public final KProgressHUD progressDialog;

  public EditProfileSaveCallback(EditProfileFragment fragment,
      KProgressHUD progressDialog) {
    this.fragment = fragment;
    this.progressDialog = progressDialog;
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    if (response != null && response.isSuccessful()) {
      // Cleared first, so updatePhoto runs with no pending path set.
      fragment.viewModel.photoPath = null;
      fragment.updatePhoto();
    }
    progressDialog.dismiss();
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    progressDialog.dismiss();
  }
}

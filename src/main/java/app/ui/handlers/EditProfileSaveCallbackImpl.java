/*
 * Retrofit callback for saving the profile form. A successful reply flags the activity view model
 * to reload the profile and then navigates back. A 422 reply has its JSON error body applied to
 * the fragment's form. Other codes and network failures only dismiss the progress dialog, which
 * every path dismisses.
 */
package app.ui.handlers;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

public class EditProfileSaveCallbackImpl implements Callback<ResponseBody> {

  public final EditProfileFragment fragment;
  public final KProgressHUD progressDialog;

  public EditProfileSaveCallbackImpl(EditProfileFragment fragment,
      KProgressHUD progressDialog) {
    this.fragment = fragment;
    this.progressDialog = progressDialog;
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    if (response != null) {
      if (response.isSuccessful()) {
        EditProfileFragment fragment = this.fragment;
        // Set before goBack, so the flag is in place before navigation leaves this screen.
        fragment.activityViewModel.reloadProfile = true;
        ((MainActivity) fragment.requireActivity()).goBack();
      } else {
        int statusCode = response.code();
        if (statusCode == 422) {
          // Form validation errors
          try {
            // An unreadable body or invalid JSON is swallowed below; the form then shows no server
            // errors, but the dialog is still dismissed.
            String json = response.errorBody().string();
            EditProfileFragment.applyServerErrors(fragment, new JSONObject(json));
          } catch (Exception ignored) {
          }
        }
      }
    }
    progressDialog.dismiss();
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    progressDialog.dismiss();
  }
}

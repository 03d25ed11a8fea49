package app.ui.handlers;

import com.zenmemex.shortvideos.fragments.EditProfileFragment;
import f.t.a.e_2;
import o.k0;
import s.a0;
import s.d_2;
import s.f_2;

public class EditProfileSaveCallback implements f_2<k0> {

  public final EditProfileFragment fragment;
  public final e_2 progressDialog;

  public EditProfileSaveCallback(EditProfileFragment fragment,
      e_2 progressDialog) {
    this.fragment = fragment;
    this.progressDialog = progressDialog;
  }

  @Override
  public void b(d_2<k0> call, a0<k0> response) {
    // The pending photo is cleared and refreshed only on success, so a rejected upload keeps it.
    if (response != null && response.a()) {
      fragment.viewModel.pendingPhoto = null;
      fragment.updatePhoto();
    }
    // Runs for every response, whether it succeeded or not.
    progressDialog.a();
  }

  @Override
  public void a(d_2<k0> call, Throwable t) {
    progressDialog.a();
  }
}

package app.ui.handlers;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.EditProfileFragment;
import f.t.a.e_2;
import o.k0;
import s.a0;
import s.d_2;
import s.f_2;

import org.json.JSONObject;

public class EditProfileSaveCallbackImpl implements f_2<k0> {

  public final EditProfileFragment fragment;
  public final e_2 progressDialog;

  public EditProfileSaveCallbackImpl(EditProfileFragment fragment,
      e_2 progressDialog) {
    this.fragment = fragment;
    this.progressDialog = progressDialog;
  }

  @Override
  public void b(d_2<k0> call, a0<k0> response) {
    if (response != null) {
      if (response.a()) {
        EditProfileFragment fragment = this.fragment;
        // Set on the shared activity view model before going back.
        fragment.activityViewModel.profileSaved = true;
        ((MainActivity) fragment.requireActivity()).goBack();
      } else {
        int statusCode = response.a.i;
        // Only 422 bodies are parsed as field errors; other statuses leave the form unchanged.
        if (statusCode == 422) {
          // Form validation errors
          try {
            String json = response.c.n();
            EditProfileFragment.applyServerErrors(fragment, new JSONObject(json));
          } catch (Exception error) {
          }
        }
      }
    }
    // Reached for every response, including 422 responses with bodies that fail to parse.
    progressDialog.a();
  }

  @Override
  public void a(d_2<k0> call, Throwable t) {
    progressDialog.a();
  }
}

package app.ui.handlers;

import android.content.DialogInterface;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;

import app.api.UserService;

import java.util.Objects;

/**
 * Runs after the user confirms: closes the dialog, shows a spinner, then requests deletion of the
 * current clip.
 */
public final class DeleteClipDialogListener implements DialogInterface.OnClickListener {
  public final ClipDetailFragment fragment;

  public DeleteClipDialogListener(ClipDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    ClipDetailFragment fragment = this.fragment;
    Objects.requireNonNull(fragment);
    dialog.dismiss();
    d.o.b.c_2 activity = fragment.requireActivity();
    f.t.a.e_2 progress = new f.t.a.e_2(activity);
    progress.e(f.t.a.e_2.b.SPIN_INDETERMINATE);
    progress.d(fragment.getString(R.string.progress_title));
    progress.c(false);
    progress.f();
    // The spinner goes to SyncCallback with the fragment; this class never hides it.
    MainApplication.handlerRegistry.a(UserService.class).deleteClip(fragment.clip.id).F(new SyncCallback(fragment, progress));
  }
}

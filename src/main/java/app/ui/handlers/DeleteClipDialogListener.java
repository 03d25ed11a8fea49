/*
 * A dialog button handler that deletes the shown clip. It closes the dialog, shows a spinner that
 * cannot be dismissed, and enqueues the delete request with a SyncCallback.
 */
package app.ui.handlers;

import androidx.fragment.app.FragmentActivity;
import com.kaopiz.kprogresshud.KProgressHUD;

import android.content.DialogInterface;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;

import app.api.UserService;

import java.util.Objects;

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
    FragmentActivity activity = fragment.requireActivity();
    KProgressHUD progress = new KProgressHUD(activity);
    progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
    progress.setLabel(fragment.getString(R.string.progress_title));
    // Not cancellable, so the user cannot dismiss it while the request runs.
    progress.setCancellable(false);
    progress.show();
    // The HUD goes to SyncCallback along with the fragment, and enqueue returns without waiting
    // for the server.
    MainApplication.handlerRegistry.get(UserService.class).deleteClip(fragment.clip.id).enqueue(new SyncCallback(fragment, progress));
  }
}

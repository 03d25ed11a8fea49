/*
 * Asks for confirmation before the recorder closes. Its dialog has a cancel button with the shared
 * cancel listener and a close button that hands the activity to the confirm listener.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.RecorderActivity;

public final class RecorderCloseListener implements View.OnClickListener {
  public final RecorderActivity activity;

  @Override public final void onClick(View v) {
    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
    builder.setMessage(R.string.confirmation_close_recording);
    builder.setNegativeButton(R.string.cancel_button, DialogCancelListener.instance);
    builder.setPositiveButton(R.string.close_button, new RecorderCloseConfirmListener(activity));
    builder.show();
  }

  public RecorderCloseListener(RecorderActivity activity) {
    this.activity = activity;
  }
}

package app.listeners;

import android.content.DialogInterface;

import com.zenmemex.shortvideos.activities.RecorderActivity;

/**
 * Confirms closing the recorder: what was recorded is dropped with the screen.
 */
public final class RecorderCloseConfirmListener implements DialogInterface.OnClickListener {
    public final RecorderActivity activity;

    public RecorderCloseConfirmListener(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissed before finish so the dialog does not outlive its window.
        dialog.dismiss();
        activity.finish();
    }
}

/*
 * On click, expands the recorder's bottom sheet, except while recording is running; in that case
 * it shows a toast and leaves the sheet as it is.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.RecorderActivity;

public final class RecorderExpandListener implements View.OnClickListener {
    public final RecorderActivity activity;
    public final BottomSheetBehavior bottomSheet;

    public RecorderExpandListener(final RecorderActivity activity, final BottomSheetBehavior bottomSheet) {
        this.activity = activity;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(final View v) {
        final RecorderActivity activity = this.activity;
        final BottomSheetBehavior bottomSheet = this.bottomSheet;
        // The controller's running state gates the sheet, so it can only be expanded between
        // recordings.
        if (activity.controller.isRunning()) {
            Toast.makeText(activity, R.string.recorder_error_in_progress, Toast.LENGTH_SHORT).show();
        } else {
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}

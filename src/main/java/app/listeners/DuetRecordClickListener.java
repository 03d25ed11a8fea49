package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.activities.DuetRecorderActivity;

/**
 * Starts the duet recording, or stops it while the camera records; does nothing while the
 * side-by-side video is being made.
 */
public final class DuetRecordClickListener implements View.OnClickListener {
    public final DuetRecorderActivity activity;

    public DuetRecordClickListener(DuetRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The camera's state decides stopping. The recording flag alone blocks a new start while
        // the side-by-side video is made.
        if (activity.cameraView.isTakingVideo()) {
            activity.stopRecording();
        } else if (!activity.recording) {
            activity.startRecording();
        }
    }
}

package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.RecorderActivity;

/**
 * Opens a screen that picks something for the recorder (a song, a video to add) for a result,
 * unless a segment is being recorded.
 */
public final class RecorderPickClickListener implements View.OnClickListener {
    public final RecorderActivity activity;
    public final Intent picker;
    public final int requestCode;

    public RecorderPickClickListener(RecorderActivity activity, Intent picker, int requestCode) {
        this.activity = activity;
        this.picker = picker;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(View view) {
        // Leaving the screen mid-segment would cut into the camera recording, so picking waits
        // until it stops.
        if (activity.cameraView.isTakingVideo()) {
            Toast.makeText(activity, R.string.recorder_error_in_progress, Toast.LENGTH_SHORT).show();
        } else {
            // The result comes back to the activity's onActivityResult under requestCode.
            activity.startActivityForResult(picker, requestCode);
        }
    }
}

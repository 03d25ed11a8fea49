/*
 * Click handler for the recorder's Done button; it calls RecorderActivity.commitRecordings and has
 * no state or checks of its own.
 */
package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.activities.RecorderActivity;

/**
 * "Done" on the recorder: the segments are joined.
 */
public final class RecordingDoneClickListener implements View.OnClickListener {
    public final RecorderActivity activity;

    public RecordingDoneClickListener(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.commitRecordings();
    }
}

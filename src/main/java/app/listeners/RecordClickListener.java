package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;

/**
 * The record button of the bottom bar: opens the recorder when there is a session; otherwise it asks
 * the activity to require login.
 */
public final class RecordClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public RecordClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Checked at each tap, so a logout in between is honoured.
        if (activity.session.isLoggedIn()) {
            activity.startRecording(null, false);
        } else {
            activity.requireLogin();
        }
    }
}

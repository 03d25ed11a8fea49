package app.listeners;

import android.media.MediaPlayer;

import com.zenmemex.shortvideos.activities.RecorderActivity;

/**
 * Drops the activity's player reference when playback completes.
 */
public final class RecorderCompletionListener implements MediaPlayer.OnCompletionListener {
    public final RecorderActivity activity;

    public RecorderCompletionListener(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        // Only the reference is cleared; the player is not released here.
        activity.player = null;
    }
}

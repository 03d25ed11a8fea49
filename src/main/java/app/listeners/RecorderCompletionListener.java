package app.listeners;

import android.media.MediaPlayer;

import com.zenmemex.shortvideos.activities.RecorderActivity;

/**
 * Releases the activity's player and drops the reference when playback completes.
 */
public final class RecorderCompletionListener implements MediaPlayer.OnCompletionListener {
    public final RecorderActivity activity;

    public RecorderCompletionListener(RecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        player.release();
        activity.player = null;
    }
}

/*
 * Hooks MediaPlayer completion in VolumeActivity. Once a song ends by itself, the stop task
 * waiting on the activity's handler no longer runs.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.zenmemex.shortvideos.activities.VolumeActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VolumeActivity activity;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Removes pending stopSongRunnable posts once playback completes.
        activity.handler.removeCallbacks(activity.stopSongRunnable);
    }

    public PlaybackCompletionListener(VolumeActivity activity) {
        this.activity = activity;
    }
}

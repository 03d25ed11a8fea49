package app.listeners;

import com.zenmemex.shortvideos.activities.VolumeActivity;

/**
 * Stops preview playback and cancels its pending callback.
 */
public final class StopPlaybackRunnable implements Runnable {
  public final VolumeActivity activity;

  public StopPlaybackRunnable(VolumeActivity volumeActivity) {
    this.activity = volumeActivity;
  }

  @Override
  public final void run() {
    VolumeActivity volumeActivity = this.activity;
    if (volumeActivity.player.isPlaying()) {
      volumeActivity.player.pause();
    }
    // Runs whether or not the player was playing, so stopVideoRunnable cannot fire after a stop.
    volumeActivity.handler.removeCallbacks(volumeActivity.stopVideoRunnable);
  }
}

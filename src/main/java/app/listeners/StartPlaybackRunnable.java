/*
 * Runnable that starts the held activity's player, so the start can be run wherever a Runnable is
 * accepted.
 */
package app.listeners;

import com.zenmemex.shortvideos.activities.PanAudioActivity;

public final class StartPlaybackRunnable implements Runnable {
  public final PanAudioActivity activity;

  public StartPlaybackRunnable(PanAudioActivity panAudioActivity) {
    this.activity = panAudioActivity;
  }

  @Override
  public final void run() {
    this.activity.player.start();
  }
}

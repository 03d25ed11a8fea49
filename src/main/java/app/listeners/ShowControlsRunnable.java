/*
 * Runnable that calls showControls on the held audio activity, so the call can be passed wherever
 * a Runnable is accepted.
 */
package app.listeners;

import com.zenmemex.shortvideos.activities.PanAudioActivity;

public final class ShowControlsRunnable implements Runnable {
  public final PanAudioActivity activity;

  public ShowControlsRunnable(PanAudioActivity panAudioActivity) {
    this.activity = panAudioActivity;
  }

  @Override
  public final void run() {
    PanAudioActivity panAudioActivity = this.activity;
    panAudioActivity.showControls();
  }
}

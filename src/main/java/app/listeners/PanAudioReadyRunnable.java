/*
 * Wraps the activity's onAudioReady call as a Runnable, so it can be passed wherever a Runnable is
 * expected.
 */
package app.listeners;

import com.zenmemex.shortvideos.activities.PanAudioActivity;

public final class PanAudioReadyRunnable implements Runnable {
  public final PanAudioActivity activity;

  @Override public final void run() {
    activity.onAudioReady();
  }

  public PanAudioReadyRunnable(PanAudioActivity activity) {
    this.activity = activity;
  }
}

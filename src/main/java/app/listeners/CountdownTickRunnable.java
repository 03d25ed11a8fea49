/*
 * Shows the whole seconds remaining of a countdown on a label.
 */
package app.listeners;

import android.widget.TextView;

import java.util.concurrent.TimeUnit;

public final class CountdownTickRunnable implements Runnable {
  public final TextView label;

  public final long millisLeft;

  @Override public final void run() {
    // Adds one because toSeconds truncates, so 2999 ms shows as 3 and 0 ms shows as 1.
    long secondsLeft = 1 + TimeUnit.MILLISECONDS.toSeconds(millisLeft);
    label.setText("" + secondsLeft);
  }

  public CountdownTickRunnable(TextView label, long millisLeft) {
    this.label = label;
    this.millisLeft = millisLeft;
  }
}

/*
 * Runnable that sets its view to GONE, so the view also stops taking layout space.
 */
package app.listeners;

import android.view.View;

public final class HideViewRunnable implements Runnable {
  public final View view;

  @Override public final void run() {
    view.setVisibility(View.GONE);
  }

  public HideViewRunnable(View view) {
    this.view = view;
  }
}

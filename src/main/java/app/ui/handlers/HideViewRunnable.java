/*
 * Work to be posted that hides a view with GONE, so the view also takes no layout space.
 */
package app.ui.handlers;

import android.view.View;

public final class HideViewRunnable implements Runnable {

  public final View view;

  public HideViewRunnable(View view) {
    this.view = view;
  }

  @Override
  public final void run() {
    view.setVisibility(View.GONE);
  }
}

/*
 * Sets one view to VISIBLE when run, so this visibility change can be passed wherever a Runnable
 * is accepted.
 */
package app.ui.handlers;

import android.view.View;

/**
 * Make the view visible.
 */
public final class ShowViewRunnable implements Runnable {
    public final View view;

    public ShowViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}

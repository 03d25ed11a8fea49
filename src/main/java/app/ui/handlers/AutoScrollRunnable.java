package app.ui.handlers;

import org.greenrobot.eventbus.EventBus;

import app.values.MarkerB;

/**
 * Asks the player on screen to move to its next page (PlayerSliderFragment listens for MarkerB).
 * It holds no state, so one shared instance serves.
 */
public final class AutoScrollRunnable implements Runnable {
    public static final AutoScrollRunnable INSTANCE = new AutoScrollRunnable();

    @Override
    public void run() {
        // Each run posts a new event object. It is posted on the clip page's main-thread handler.
        EventBus.getDefault().post(new MarkerB());
    }
}

package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

/**
 * A tap on the countdown overlay stops the countdown before recording starts and hides the overlay.
 */
public final class CountdownCancelClickListener implements View.OnClickListener {
    public final CountDownTimer timer;
    public final View countdownView;

    public CountdownCancelClickListener(CountDownTimer timer, View countdownView) {
        this.timer = timer;
        this.countdownView = countdownView;
    }

    @Override
    public final void onClick(View view) {
        // Cancelled first so onFinish cannot start recording once the overlay is gone.
        timer.cancel();
        countdownView.setVisibility(View.GONE);
    }
}

package app.listeners;

import android.os.SystemClock;

import app.navigation.actions.TimeConstants;

import com.zenmemex.shortvideos.activities.RecorderActivity;

/**
 * Runs while a segment is recorded: it moves the progress bar every tenth of a second and stops
 * the recording when the clip reaches its longest.
 */
public final class RecordingController implements Runnable {
    public final RecorderActivity activity;
    private long recorded;
    private long start;
    private boolean running;

    public RecordingController(RecorderActivity activity) {
        this.activity = activity;
    }

    /** Starts with what the earlier segments recorded. */
    public void start(long recorded) {
        this.recorded = recorded;
        // uptimeMillis does not jump when the wall clock is changed.
        start = SystemClock.uptimeMillis();
        running = true;
        activity.handler.post(this);
    }

    public void stop() {
        running = false;
        // Removes a pending tick so the bar stops at once.
        activity.handler.removeCallbacks(this);
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        // Counts across segments: 4000 ms earlier plus 2500 ms now gives 6500.
        long total = recorded + SystemClock.uptimeMillis() - start;
        activity.progressBar.setProgress((int) total);
        if (total >= TimeConstants.MAX_DURATION_MILLIS) {
            activity.stopRecording();
        } else {
            // Ticks every 100 ms, so the stop can land up to that much past the maximum.
            activity.handler.postDelayed(this, 100);
        }
    }
}

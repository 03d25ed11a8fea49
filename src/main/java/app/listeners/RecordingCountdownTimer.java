/*
 * Runs the countdown before recording in RecorderActivity. Each tick posts an update of the count
 * view. When the countdown finishes, it hides the countdown, starts recording and schedules the
 * stop after finishDelay milliseconds.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.zenmemex.shortvideos.activities.RecorderActivity;

public class RecordingCountdownTimer extends CountDownTimer {
    public final RecorderActivity activity;
    public final TextView countView;
    public final View countdownView;
    public final long finishDelay;

    public RecordingCountdownTimer(RecorderActivity activity, long millisInFuture, long countDownInterval, TextView countView, View countdownView, long finishDelay) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.countView = countView;
        this.countdownView = countdownView;
        this.finishDelay = finishDelay;
    }

    @Override
    public void onFinish() {
        activity.handler.post(new HideViewRunnable(countdownView));
        activity.startRecording();
        // The stop is queued after startRecording, so finishDelay is counted from the start of
        // recording; a finishDelay of 15000 posts the stop 15 seconds later.
        activity.handler.postDelayed(activity.stopRecordingRunnable, finishDelay);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.handler.post(new CountdownTickRunnable(countView, millisUntilFinished));
    }
}

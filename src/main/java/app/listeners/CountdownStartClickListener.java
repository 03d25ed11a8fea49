/*
 * Starts a three-second countdown before a recording. It collapses the bottom sheet, clears the
 * count label and reads the chosen duration from the slider. It hands these to a countdown timer
 * and shows an overlay whose click listener is given that same timer.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.slider.Slider;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.RecorderActivity;

public final class CountdownStartClickListener implements View.OnClickListener {
  public final RecorderActivity activity;

  public final BottomSheetBehavior sheetBehavior;

  @Override public final void onClick(View v) {
    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    View countdownView = activity.findViewById(R.id.countdown);
    TextView countView = activity.findViewById(R.id.count);
    countView.setText(null);
    long duration = (long) ((Slider) activity.findViewById(R.id.selection)).getValue();
    // Runs for 3000 ms and ticks every 1000 ms; the slider value is cast to long, so 15.7 becomes
    // 15.
    CountDownTimer timer = new RecordingCountdownTimer(activity, 3000L, 1000L, countView, countdownView, duration);
    countdownView.setOnClickListener(new CountdownCancelClickListener(timer, countdownView));
    countdownView.setVisibility(View.VISIBLE);
    timer.start();
  }

  public CountdownStartClickListener(RecorderActivity activity, BottomSheetBehavior sheetBehavior) {
    this.activity = activity;
    this.sheetBehavior = sheetBehavior;
  }
}

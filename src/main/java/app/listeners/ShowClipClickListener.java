package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;

import java.util.Objects;

/**
 * The duet button of the duet / solo sheet: records a duet with the clip.
 */
public final class ShowClipClickListener implements View.OnClickListener {
  public final MainActivity activity;
  public final BottomSheetBehavior sheetBehavior;
  public final Clip clip;

  @Override
  public final void onClick(View view) {
    MainActivity activity = this.activity;
    BottomSheetBehavior sheetBehavior = this.sheetBehavior;
    Clip clip = this.clip;
    Objects.requireNonNull(activity);
    // The sheet is collapsed before recording starts.
    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    // true: a duet
    activity.startRecording(clip, true);
  }

  public ShowClipClickListener(MainActivity activity, BottomSheetBehavior sheetBehavior, Clip clip) {
    this.activity = activity;
    this.sheetBehavior = sheetBehavior;
    this.clip = clip;
  }
}

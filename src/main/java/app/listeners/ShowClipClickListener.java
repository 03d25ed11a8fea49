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
    MainActivity mainActivity = this.activity;
    BottomSheetBehavior bottomSheetBehavior = this.sheetBehavior;
    Clip clip = this.clip;
    Objects.requireNonNull(mainActivity);
    // The sheet is collapsed before recording starts.
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    // true: a duet
    mainActivity.startRecording(clip, true);
  }

  public ShowClipClickListener(MainActivity mainActivity, BottomSheetBehavior bottomSheetBehavior, Clip clip) {
    this.activity = mainActivity;
    this.sheetBehavior = bottomSheetBehavior;
    this.clip = clip;
  }
}

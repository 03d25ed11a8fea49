package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;

import java.util.Objects;

/**
 * Opens a clip from the sheet.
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
    // The sheet is set to state 4 before showClip runs.
    bottomSheetBehavior.K(4);
    // The second argument, true, is passed unchanged to showClip.
    mainActivity.showClip(clip, true);
  }

  public ShowClipClickListener(MainActivity mainActivity, BottomSheetBehavior bottomSheetBehavior, Clip clip) {
    this.activity = mainActivity;
    this.sheetBehavior = bottomSheetBehavior;
    this.clip = clip;
  }
}

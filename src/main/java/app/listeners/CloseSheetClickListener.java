package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.activities.MainActivity;

/**
 * Sets the bottom sheet to state 4 and does nothing else.
 */
public final class CloseSheetClickListener implements View.OnClickListener {
  public final BottomSheetBehavior sheetBehavior;

  @Override
  public final void onClick(View view) {
    BottomSheetBehavior bottomSheetBehavior = this.sheetBehavior;
    int i = MainActivity.flags;
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
  }

  public CloseSheetClickListener(BottomSheetBehavior bottomSheetBehavior) {
    this.sheetBehavior = bottomSheetBehavior;
  }
}

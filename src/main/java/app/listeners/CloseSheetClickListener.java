/*
 * Click handler that sets a held bottom sheet behaviour to the collapsed state. It keeps no other
 * state and ignores the clicked view.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Collapses the bottom sheet and does nothing else.
 */
public final class CloseSheetClickListener implements View.OnClickListener {
  /**
   * Set once by the constructor and never replaced, so each click acts on the same sheet.
   */
  public final BottomSheetBehavior sheetBehavior;

  @Override
  public final void onClick(View view) {
    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
  }

  public CloseSheetClickListener(BottomSheetBehavior bottomSheetBehavior) {
    this.sheetBehavior = bottomSheetBehavior;
  }
}

/*
 * Collapses the bottom sheet it was built with each time the view it is attached to is clicked;
 * the behavior is fixed at construction.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetCollapseListener implements View.OnClickListener {
    public final BottomSheetBehavior bottomSheet;

    public BottomSheetCollapseListener(final BottomSheetBehavior bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(final View v) {
        this.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}

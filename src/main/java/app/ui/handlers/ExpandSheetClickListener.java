/*
 * Expands a bottom sheet fully when the view this listener is attached to is clicked.
 */
package app.ui.handlers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Set the bottom sheet state to expanded.
 */
public final class ExpandSheetClickListener implements View.OnClickListener {
    public final BottomSheetBehavior sheetBehavior;

    public ExpandSheetClickListener(BottomSheetBehavior behavior) {
        sheetBehavior = behavior;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so one listener can serve several views for the same sheet.
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}

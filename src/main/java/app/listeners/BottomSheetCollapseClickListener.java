/*
 * Holds one BottomSheetBehavior given at construction and ignores the clicked view, so one
 * instance can serve several views that all collapse the same sheet.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Collapses the held bottom sheet on each click.
 */
public final class BottomSheetCollapseClickListener implements View.OnClickListener {
    public final BottomSheetBehavior sheet;

    public BottomSheetCollapseClickListener(BottomSheetBehavior sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        this.sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}

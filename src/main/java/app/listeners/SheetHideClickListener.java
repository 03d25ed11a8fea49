package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Click handler that only collapses the given sheet; the clicked view itself is ignored.
 */
public final class SheetHideClickListener implements View.OnClickListener {
    public final BottomSheetBehavior sheet;
    public SheetHideClickListener(BottomSheetBehavior sheet) {
        this.sheet = sheet;
    }
    @Override
    public final void onClick(View view) {
        BottomSheetBehavior sheet = this.sheet;
        sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}

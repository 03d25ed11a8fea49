package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Same as SheetHideClickListener: collapses the sheet and ignores the clicked view.
 */
public final class SheetHideOnClickListener implements View.OnClickListener {
    public final BottomSheetBehavior sheet;
    public SheetHideOnClickListener(BottomSheetBehavior sheet) {
        this.sheet = sheet;
    }
    @Override
    public final void onClick(View view) {
        BottomSheetBehavior sheet = this.sheet;
        sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}

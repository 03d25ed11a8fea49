/*
 * Click handler that collapses the bottom sheet whose behavior it was given, whatever view was
 * clicked; the behavior is its only state.
 */
package app.ui.handlers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetCollapseListener implements View.OnClickListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetCollapseListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}

/*
 * Click handler for the sharing sheet's Other entry: it collapses the bottom sheet and calls
 * MainActivity.shareUser with a null target, which ShareTarget documents as the system chooser.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.User;

/**
 * "Other" on the sharing sheet: shares the user through the system chooser (no target).
 */
public final class OtherShareClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final BottomSheetBehavior sheet;
    public final User user;

    public OtherShareClickListener(MainActivity activity, BottomSheetBehavior sheet, User user) {
        this.activity = activity;
        this.sheet = sheet;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        // The sheet is collapsed first, whatever the share then does.
        sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        activity.shareUser(user, null);
    }
}

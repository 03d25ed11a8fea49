/*
 * Click handler on a share sheet that collapses the sheet and then has MainActivity share the user
 * given at construction to ShareTarget.TWITTER.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.User;

import app.filter.ShareTarget;

import java.util.Objects;

public final class TwitterShareClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final BottomSheetBehavior sheet;
    public final User user;

    public TwitterShareClickListener(MainActivity activity, BottomSheetBehavior sheet, User user) {
        this.activity = activity;
        this.sheet = sheet;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        BottomSheetBehavior sheet = this.sheet;
        User user = this.user;
        // Throws NullPointerException for a null activity before the sheet is changed, so a failed
        // click leaves the sheet as it was.
        Objects.requireNonNull(activity);
        // The sheet is collapsed before the share starts.
        sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        activity.shareUser(user, ShareTarget.TWITTER);
    }
}

/*
 * On each click, collapses the bottom sheet and then asks the main activity to share the bound
 * clip.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;

import app.filter.ShareTarget;

public final class ClipShareListener implements View.OnClickListener {
    public final MainActivity activity;
    public final BottomSheetBehavior bottomSheet;
    public final Clip clip;

    public ClipShareListener(final MainActivity activity, final BottomSheetBehavior bottomSheet, final Clip clip) {
        this.activity = activity;
        this.bottomSheet = bottomSheet;
        this.clip = clip;
    }

    @Override
    public final void onClick(final View v) {
        final MainActivity activity = this.activity;
        final BottomSheetBehavior bottomSheet = this.bottomSheet;
        final Clip clip = this.clip;
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // The target is always ShareTarget.INSTAGRAM, whichever view was clicked; the activity's
        // share method receives the clip and that target.
        activity.share(clip, ShareTarget.INSTAGRAM);
    }
}

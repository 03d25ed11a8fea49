/*
 * Shares a clip from a bottom sheet. A click first collapses the sheet, then asks MainActivity to
 * share the clip with the ShareTarget.FACEBOOK target, passing the clip given at construction.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;

import app.filter.ShareTarget;

public final class FacebookClipShareClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final BottomSheetBehavior bottomSheet;
    public final Clip clip;

    @Override
    public final void onClick(View view) {
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        activity.shareClip(clip, ShareTarget.FACEBOOK);
    }

    public FacebookClipShareClickListener(MainActivity activity, BottomSheetBehavior bottomSheet, Clip clip) {
        this.activity = activity;
        this.bottomSheet = bottomSheet;
        this.clip = clip;
    }
}

/*
 * Collapses the share sheet and asks the activity to share the bound clip through the TWITTER
 * share target.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;

import app.filter.ShareTarget;

public final class ShareTwitterClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public final BottomSheetBehavior sheetBehavior;

  public final Clip clip;

  @Override public final void onClick(View v) {
    // The sheet is collapsed before sharing starts.
    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    activity.shareClip(clip, ShareTarget.TWITTER);
  }

  public ShareTwitterClickListener(MainActivity activity, BottomSheetBehavior sheetBehavior, Clip clip) {
    this.activity = activity;
    this.sheetBehavior = sheetBehavior;
    this.clip = clip;
  }
}

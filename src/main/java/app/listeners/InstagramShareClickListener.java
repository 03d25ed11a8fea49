/*
 * Holds an activity, a sheet behaviour and a user, all fixed at construction. Every click reuses
 * them, so one listener always shares the same user.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.User;

import java.util.Objects;

import app.filter.ShareTarget;

/**
 * Shares a user profile to the INSTAGRAM share target, first collapsing the sheet.
 */
public final class InstagramShareClickListener implements View.OnClickListener {
  public final MainActivity activity;
  public final BottomSheetBehavior sheetBehavior;
  public final User user;

  @Override
  public final void onClick(View view) {
    MainActivity activity = this.activity;
    BottomSheetBehavior sheetBehavior = this.sheetBehavior;
    User user = this.user;
    // With a null activity this throws before the sheet is touched, so a failed click leaves the
    // sheet state unchanged.
    Objects.requireNonNull(activity);
    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    activity.shareUser(user, ShareTarget.INSTAGRAM);
  }

  public InstagramShareClickListener(MainActivity activity, BottomSheetBehavior sheetBehavior, User user) {
    this.activity = activity;
    this.sheetBehavior = sheetBehavior;
    this.user = user;
  }
}

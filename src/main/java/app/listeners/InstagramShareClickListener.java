package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.User;

import java.util.Objects;

import app.filter.ShareTarget;

/**
 * Shares a user profile to the INSTAGRAM share target, first setting the sheet to state 4.
 */
public final class InstagramShareClickListener implements View.OnClickListener {
  public final MainActivity activity;
  public final BottomSheetBehavior sheetBehavior;
  public final User user;

  @Override
  public final void onClick(View view) {
    MainActivity mainActivity = this.activity;
    BottomSheetBehavior bottomSheetBehavior = this.sheetBehavior;
    User user = this.user;
    Objects.requireNonNull(mainActivity);
    // The sheet state is set before the share starts.
    bottomSheetBehavior.setState(4);
    mainActivity.shareUser(user, ShareTarget.INSTAGRAM);
  }

  public InstagramShareClickListener(MainActivity mainActivity, BottomSheetBehavior bottomSheetBehavior, User user) {
    this.activity = mainActivity;
    this.sheetBehavior = bottomSheetBehavior;
    this.user = user;
  }
}

/*
 * Each of the two constructors fills either clip or user and sets the other to null. Every click
 * collapses the sheet and then picks the share call by which field is set.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.data.models.User;

import java.util.Objects;

import app.filter.ShareTarget;

/**
 * Shares a clip, or a user when built with one (the profile menu), to the WHATSAPP share target.
 */
public final class WhatsAppShareClickListener implements View.OnClickListener {
  public final MainActivity activity;
  public final BottomSheetBehavior sheetBehavior;
  /**
   * Null when built with a user.
   */
  public final Clip clip;
  /**
   * Null when built with a clip. This field alone decides which share call runs.
   */
  public final User user;

  @Override
  public final void onClick(View view) {
    MainActivity activity = this.activity;
    BottomSheetBehavior sheetBehavior = this.sheetBehavior;
    Clip clip = this.clip;
    Objects.requireNonNull(activity);
    // The sheet is collapsed before the share starts.
    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    // A non-null user always wins. The clip constructor leaves user null, so the clip path runs
    // even if the clip passed in was null.
    if (user != null) {
      activity.shareUser(user, ShareTarget.WHATSAPP);
    } else {
      activity.shareClip(clip, ShareTarget.WHATSAPP);
    }
  }

  public WhatsAppShareClickListener(MainActivity activity, BottomSheetBehavior sheetBehavior, Clip clip) {
    this.activity = activity;
    this.sheetBehavior = sheetBehavior;
    this.clip = clip;
    this.user = null;
  }

  public WhatsAppShareClickListener(MainActivity activity, BottomSheetBehavior sheetBehavior, User user) {
    this.activity = activity;
    this.sheetBehavior = sheetBehavior;
    this.clip = null;
    this.user = user;
  }
}

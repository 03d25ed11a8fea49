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
  public final Clip clip;
  public final User user;

  @Override
  public final void onClick(View view) {
    MainActivity mainActivity = this.activity;
    BottomSheetBehavior bottomSheetBehavior = this.sheetBehavior;
    Clip clip = this.clip;
    Objects.requireNonNull(mainActivity);
    // The sheet is set to state 4 before the share starts.
    bottomSheetBehavior.setState(4);
    if (user != null) {
      mainActivity.shareUser(user, ShareTarget.WHATSAPP);
    } else {
      mainActivity.shareClip(clip, ShareTarget.WHATSAPP);
    }
  }

  public WhatsAppShareClickListener(MainActivity mainActivity, BottomSheetBehavior bottomSheetBehavior, Clip clip) {
    this.activity = mainActivity;
    this.sheetBehavior = bottomSheetBehavior;
    this.clip = clip;
    this.user = null;
  }

  public WhatsAppShareClickListener(MainActivity mainActivity, BottomSheetBehavior bottomSheetBehavior, User user) {
    this.activity = mainActivity;
    this.sheetBehavior = bottomSheetBehavior;
    this.clip = null;
    this.user = user;
  }
}

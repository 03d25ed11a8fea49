/*
 * Handles the record tap on a clip's detail screen. A logged-out user is sent to login. Otherwise
 * recording starts at once, unless both the duet_enabled resource flag and the clip's duet flag
 * are true; in that case a bottom sheet offers a choice between duet and solo.
 */
package app.ui.handlers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;

import app.listeners.ClipShareClickListener;
import app.listeners.ShowClipClickListener;

public final class DuetSoloClickListener implements View.OnClickListener {

  public final ClipDetailFragment fragment;

  public DuetSoloClickListener(ClipDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    ClipDetailFragment owner = fragment;
    if (owner.session.isLoggedIn()) {
      if (!owner.getResources().getBoolean(R.bool.duet_enabled) || !owner.clip.duet) {
        ((MainActivity) owner.requireActivity())
            .startRecording(owner.clip, false);
      } else {
        MainActivity activity = (MainActivity) owner.requireActivity();
        Clip clip = owner.clip;
        // Show duet/solo picker
        View sheet = activity.findViewById(R.id.duet_solo_sheet);
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        // Both sheet buttons are rebound on every tap, so each acts on the clip shown now and not
        // on a clip from an earlier tap.
        sheet.findViewById(R.id.duet).setOnClickListener(new ShowClipClickListener(activity, behavior, clip));
        sheet.findViewById(R.id.solo).setOnClickListener(new ClipShareClickListener(activity, behavior, clip));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      }
    } else {
      ((MainActivity) owner.requireActivity()).showLogin();
    }
  }
}

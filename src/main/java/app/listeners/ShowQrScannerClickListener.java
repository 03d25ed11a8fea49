/*
 * Click handler that collapses the bottom sheet and then moves the activity's nav controller along
 * the QR scanner action. It uses ActionOnlyNavDirections because the action carries no arguments.
 */
package app.listeners;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;

import java.util.Objects;

public final class ShowQrScannerClickListener implements View.OnClickListener {
  public final MainActivity activity;
  public final BottomSheetBehavior sheetBehavior;

  @Override
  public final void onClick(View view) {
    MainActivity activity = this.activity;
    BottomSheetBehavior sheetBehavior = this.sheetBehavior;
    Objects.requireNonNull(activity);
    // The sheet is collapsed before navigation.
    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    // navigate throws IllegalArgumentException if the current destination has no such action.
    activity.getNavController().navigate(new ActionOnlyNavDirections(R.id.action_show_qr_scanner));
  }

  public ShowQrScannerClickListener(MainActivity activity, BottomSheetBehavior sheetBehavior) {
    this.activity = activity;
    this.sheetBehavior = sheetBehavior;
  }
}

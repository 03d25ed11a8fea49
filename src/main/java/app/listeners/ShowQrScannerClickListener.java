package app.listeners;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;

import java.util.Objects;

/**
 * Opens the QR scanner from the sheet.
 */
public final class ShowQrScannerClickListener implements View.OnClickListener {
  public final MainActivity activity;
  public final BottomSheetBehavior sheetBehavior;

  @Override
  public final void onClick(View view) {
    MainActivity mainActivity = this.activity;
    BottomSheetBehavior bottomSheetBehavior = this.sheetBehavior;
    Objects.requireNonNull(mainActivity);
    // The sheet is set to state 4 before navigation.
    bottomSheetBehavior.setState(4);
    // Navigates by the action_show_qr_scanner action id.
    mainActivity.getNavController().navigate(new ActionOnlyNavDirections(R.id.action_show_qr_scanner));
  }

  public ShowQrScannerClickListener(MainActivity mainActivity, BottomSheetBehavior bottomSheetBehavior) {
    this.activity = mainActivity;
    this.sheetBehavior = bottomSheetBehavior;
  }
}

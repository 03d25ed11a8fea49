/*
 * Gates the email login behind policy acceptance. When acceptance is required and the box is
 * unchecked, it only shows a toast. Otherwise it collapses the bottom sheet and starts the email
 * login activity for a result.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.EmailLoginActivity;
import com.zenmemex.shortvideos.activities.MainActivity;

public final class PolicyCheckClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public final boolean policyRequired;

  public final CheckBox policyCheckBox;

  public final BottomSheetBehavior sheetBehavior;

  @Override public final void onClick(View v) {
    if (policyRequired && !policyCheckBox.isChecked()) {
      Toast.makeText(activity, R.string.message_accept_policies, Toast.LENGTH_SHORT).show();
    } else {
      sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      // The result comes back to the activity under request code 60602, which its result handling
      // must match.
      activity.startActivityForResult(new Intent(activity, EmailLoginActivity.class), 60602);
    }
  }

  public PolicyCheckClickListener(MainActivity activity, boolean policyRequired, CheckBox policyCheckBox,
      BottomSheetBehavior sheetBehavior) {
    this.activity = activity;
    this.policyRequired = policyRequired;
    this.policyCheckBox = policyCheckBox;
    this.sheetBehavior = sheetBehavior;
  }
}

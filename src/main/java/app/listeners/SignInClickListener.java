package app.listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;

import java.util.Objects;

/**
 * Starts sign-in from the sheet, optionally requiring the policy checkbox first.
 */
public final class SignInClickListener implements View.OnClickListener {
  public final MainActivity activity;
  public final boolean requirePolicies;
  public final CheckBox policyCheckBox;
  public final BottomSheetBehavior sheetBehavior;

  @Override
  public final void onClick(View view) {
    MainActivity mainActivity = this.activity;
    boolean requirePolicies = this.requirePolicies;
    CheckBox checkBox = this.policyCheckBox;
    BottomSheetBehavior bottomSheetBehavior = this.sheetBehavior;
    Objects.requireNonNull(mainActivity);
    // The && short-circuits. When requirePolicies is false, checkBox is never read and may be
    // absent.
    if (requirePolicies && !checkBox.isChecked()) {
      Toast.makeText(mainActivity, R.string.message_accept_policies, 0).show();
    } else {
      // The sheet state changes only once sign-in actually starts.
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      // 60601 is the request code that identifies the sign-in result.
      mainActivity.startActivityForResult(mainActivity.signInClient.getSignInIntent(), 60601);
    }
  }

  public SignInClickListener(MainActivity mainActivity, boolean requirePolicies, CheckBox checkBox, BottomSheetBehavior bottomSheetBehavior) {
    this.activity = mainActivity;
    this.requirePolicies = requirePolicies;
    this.policyCheckBox = checkBox;
    this.sheetBehavior = bottomSheetBehavior;
  }
}

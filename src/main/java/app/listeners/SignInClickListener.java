/*
 * Click handler for signing in. When policies are required and the box is unchecked, it only shows
 * a short toast. Otherwise it collapses the sheet and launches the sign-in client's intent for a
 * result.
 */
package app.listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;

import java.util.Objects;

public final class SignInClickListener implements View.OnClickListener {
  public final MainActivity activity;
  public final boolean requirePolicies;
  public final CheckBox policyCheckBox;
  public final BottomSheetBehavior sheetBehavior;

  @Override
  public final void onClick(View view) {
    MainActivity activity = this.activity;
    boolean requirePolicies = this.requirePolicies;
    CheckBox checkBox = this.policyCheckBox;
    BottomSheetBehavior sheetBehavior = this.sheetBehavior;
    Objects.requireNonNull(activity);
    // When requirePolicies is false, short-circuiting means the check box is never read, so it may
    // be null in that case.
    if (requirePolicies && !checkBox.isChecked()) {
      Toast.makeText(activity, R.string.message_accept_policies, Toast.LENGTH_SHORT).show();
    } else {
      sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      // The sign-in answer returns to the activity's onActivityResult with request code 60601.
      activity.startActivityForResult(activity.signInClient.getSignInIntent(), 60601);
    }
  }

  public SignInClickListener(MainActivity activity, boolean requirePolicies, CheckBox checkBox, BottomSheetBehavior sheetBehavior) {
    this.activity = activity;
    this.requirePolicies = requirePolicies;
    this.policyCheckBox = checkBox;
    this.sheetBehavior = sheetBehavior;
  }
}

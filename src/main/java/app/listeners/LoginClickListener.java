/*
 * Starts phone login from the login bottom sheet. When policy acceptance is required, an unchecked
 * policy box stops the click with a toast. Otherwise the sheet collapses and a phone login screen
 * opens for a result.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.activities.PhoneLoginFirebaseActivity;
import com.zenmemex.shortvideos.activities.PhoneLoginServerActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final boolean requirePolicies;
    public final CheckBox policyCheckBox;
    public final BottomSheetBehavior bottomSheet;

    @Override
    public final void onClick(View view) {
        // When requirePolicies is false, the checkbox is never read.
        if (requirePolicies && !policyCheckBox.isChecked()) {
            Toast.makeText(activity, R.string.message_accept_policies, Toast.LENGTH_SHORT).show();
        } else {
            // The sheet collapses before the login screen starts. That screen's result comes back
            // to MainActivity tagged with request code 60602.
            bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            // The configured SMS login service decides which login screen opens
            activity.startActivityForResult(TextUtils.equals(activity.getString(R.string.sms_login_service), "firebase")
                    ? new Intent(activity, PhoneLoginFirebaseActivity.class) : new Intent(activity, PhoneLoginServerActivity.class),
                    60602);
        }
    }

    public LoginClickListener(MainActivity activity, boolean requirePolicies, CheckBox policyCheckBox, BottomSheetBehavior bottomSheet) {
        this.activity = activity;
        this.requirePolicies = requirePolicies;
        this.policyCheckBox = policyCheckBox;
        this.bottomSheet = bottomSheet;
    }
}

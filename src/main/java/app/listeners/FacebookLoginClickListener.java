package app.listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.facebook.login.LoginManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;

import java.util.Collections;

/**
 * Starts a Facebook login asking only for the email permission. When requirePolicies is set, the
 * policy checkbox must be ticked first.
 */
public final class FacebookLoginClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final boolean requirePolicies;
    public final CheckBox policyCheckBox;
    public final BottomSheetBehavior sheet;
    public FacebookLoginClickListener(MainActivity activity, boolean requirePolicies, CheckBox policyCheckBox, BottomSheetBehavior sheet) {
        this.activity = activity;
        this.requirePolicies = requirePolicies;
        this.policyCheckBox = policyCheckBox;
        this.sheet = sheet;
    }
    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        boolean requirePolicies = this.requirePolicies;
        CheckBox policyCheckBox = this.policyCheckBox;
        BottomSheetBehavior sheet = this.sheet;
        // With requirePolicies set and the box unticked, only a toast is shown; the sheet and stored
        // login state stay untouched.
        if (requirePolicies && !policyCheckBox.isChecked()) {
            Toast.makeText(activity, R.string.message_accept_policies, Toast.LENGTH_SHORT).show();
        } else {
            sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            // Reset the stored access token and profile before a new login
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("email"));
        }
    }
}

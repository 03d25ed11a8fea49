/*
 * Switches the email login form between entering an address and entering the code. While verifying
 * is true, the OTP field appears, takes focus and the submit button is enabled, and the name field
 * appears only when sendingOtp is false.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.zenmemex.shortvideos.activities.EmailLoginActivity;

/**
 * Updates the name, OTP and submit views when the observed verifying flag changes.
 */
public final class VerifyStateObserver implements Observer {
    public final EmailLoginActivity activity;
    public final TextInputLayout nameLayout;
    public final TextInputLayout otpLayout;
    public final View submitButton;

    public VerifyStateObserver(EmailLoginActivity activity, TextInputLayout nameLayout, TextInputLayout otpLayout, View submitButton) {
        this.activity = activity;
        this.nameLayout = nameLayout;
        this.otpLayout = otpLayout;
        this.submitButton = submitButton;
    }

    @Override
    public final void onChanged(Object obj) {
        EmailLoginActivity activity = this.activity;
        LinearLayout nameLayout = this.nameLayout;
        LinearLayout otpLayout = this.otpLayout;
        View submitButton = this.submitButton;
        Boolean verifying = (Boolean) obj;
        // Read from the view model rather than observed, so only changes to verifying run this
        // code again; a null sendingOtp or a null verifying value throws on unboxing.
        Boolean sendingOtp = activity.viewModel.sendingOtp.getValue();
        // The name layout is shown only while verifying is true and sendingOtp is false.
        nameLayout.setVisibility(verifying.booleanValue() && !sendingOtp.booleanValue() ? View.VISIBLE : View.GONE);
        // With verifying false, the OTP field is hidden and submit is disabled.
        otpLayout.setVisibility(verifying ? View.VISIBLE : View.GONE);
        if (verifying) {
            otpLayout.requestFocus();
        }
        submitButton.setEnabled(verifying);
    }
}

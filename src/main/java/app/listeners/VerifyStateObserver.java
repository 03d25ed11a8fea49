package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.zenmemex.shortvideos.activities.EmailLoginActivity;

/**
 * Updates the email, OTP and submit views when the observed verifying flag changes.
 */
public final class VerifyStateObserver implements Observer {
    public final EmailLoginActivity activity;
    public final TextInputLayout emailLayout;
    public final TextInputLayout otpLayout;
    public final View submitButton;

    public VerifyStateObserver(EmailLoginActivity activity, TextInputLayout emailLayout, TextInputLayout otpLayout, View button) {
        this.activity = activity;
        this.emailLayout = emailLayout;
        this.otpLayout = otpLayout;
        this.submitButton = button;
    }

    @Override
    public final void onChanged(Object obj) {
        EmailLoginActivity activity = this.activity;
        LinearLayout emailLayout = this.emailLayout;
        LinearLayout otpLayout = this.otpLayout;
        View submitButton = this.submitButton;
        Boolean verifying = (Boolean) obj;
        // sendingOtp is read from the view model at this moment. A null value throws when it is
        // unboxed below.
        Boolean sendingOtp = activity.viewModel.sendingOtp.getValue();
        // The email layout is shown only while verifying is true and sendingOtp is false; 0 is
        // VISIBLE and 8 is GONE.
        emailLayout.setVisibility(verifying.booleanValue() && !sendingOtp.booleanValue() ? 0 : 8);
        otpLayout.setVisibility(verifying ? 0 : 8);
        if (verifying) {
            otpLayout.requestFocus();
        }
        // Submit is enabled only while verifying.
        submitButton.setEnabled(verifying);
    }
}

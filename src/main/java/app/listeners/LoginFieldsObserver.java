package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.zenmemex.shortvideos.activities.PhoneLoginServerActivity;

public final class LoginFieldsObserver implements Observer {
    public final PhoneLoginServerActivity activity;
    public final TextInputLayout nameField;
    public final TextInputLayout otpField;
    public final View verifyButton;
    public LoginFieldsObserver(PhoneLoginServerActivity activity, TextInputLayout nameField, TextInputLayout otpField, View verifyButton) {
        this.activity = activity;
        this.nameField = nameField;
        this.otpField = otpField;
        this.verifyButton = verifyButton;
    }
    @Override
    public final void onChanged(Object value) {
        PhoneLoginServerActivity activity = this.activity;
        TextInputLayout nameField = this.nameField;
        TextInputLayout otpField = this.otpField;
        View verifyButton = this.verifyButton;
        Boolean otpSent = (Boolean) value;
        Boolean exists = activity.viewModel.exists.getValue();
        // The name field shows only when otpSent is true and exists is false; otherwise it is GONE.
        nameField.setVisibility((!otpSent.booleanValue() || exists.booleanValue()) ? View.GONE : View.VISIBLE);
        // The OTP field follows otpSent alone, and takes focus when shown.
        otpField.setVisibility(otpSent.booleanValue() ? View.VISIBLE : View.GONE);
        if (otpSent.booleanValue()) {
            otpField.requestFocus();
        }
        // verifyButton is enabled exactly when otpSent is true.
        verifyButton.setEnabled(otpSent.booleanValue());
    }
}

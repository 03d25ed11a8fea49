package app.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;
import com.zenmemex.shortvideos.activities.PhoneLoginServerActivity;

public final class LoginFieldsObserver implements Observer {
    public final PhoneLoginServerActivity viewModel;
    public final TextInputLayout emailField;
    public final TextInputLayout passwordField;
    public final View target;
    public LoginFieldsObserver(PhoneLoginServerActivity viewModel, TextInputLayout emailField, TextInputLayout passwordField, View target) {
        this.viewModel = viewModel;
        this.emailField = emailField;
        this.passwordField = passwordField;
        this.target = target;
    }
    @Override
    public final void onChanged(Object obj) {
        PhoneLoginServerActivity viewModel = this.viewModel;
        TextInputLayout emailField = this.emailField;
        TextInputLayout passwordField = this.passwordField;
        View target = this.target;
        Boolean show = (Boolean) obj;
        Boolean busy = viewModel.viewModel.exists.getValue();
        int i2 = 8;
        // The email field shows only when show is true and busy is false; otherwise it is GONE
        // (8).
        emailField.setVisibility((!show.booleanValue() || busy.booleanValue()) ? 8 : 0);
        TextInputLayout passwordField2 = passwordField;
        if (show.booleanValue()) {
            i2 = 0;
        }
        // The password field follows show alone, and takes focus when shown.
        passwordField2.setVisibility(i2);
        if (show.booleanValue()) {
            passwordField.requestFocus();
        }
        View target2 = target;
        // target is enabled exactly when show is true.
        target2.setEnabled(show.booleanValue());
    }
}

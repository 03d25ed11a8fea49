/*
 * Shows a map of server field errors on the email login form. Every field's error is cleared
 * first, then the email, otp and name entries, when present, are set on the matching layouts.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

public final class ErrorsObserver implements Observer {
    public final TextInputLayout emailLayout;
    public final TextInputLayout otpLayout;
    public final TextInputLayout nameLayout;

    public ErrorsObserver(TextInputLayout emailLayout, TextInputLayout otpLayout, TextInputLayout nameLayout) {
        this.emailLayout = emailLayout;
        this.otpLayout = otpLayout;
        this.nameLayout = nameLayout;
    }

    @Override
    public final void onChanged(Object obj) {
        TextInputLayout emailLayout = this.emailLayout;
        TextInputLayout otpLayout = this.otpLayout;
        TextInputLayout nameLayout = this.nameLayout;
        Map<String, String> errors = (Map<String, String>) obj;
        emailLayout.setError(null);
        otpLayout.setError(null);
        nameLayout.setError(null);
        // A null map leaves all three fields clear, and keys other than the three are ignored;
        // e.g. {otp=Invalid code} shows only the OTP error.
        if (errors != null) {
            if (errors.containsKey("email")) {
                emailLayout.setError(errors.get("email"));
            }
            if (errors.containsKey("otp")) {
                otpLayout.setError(errors.get("otp"));
            }
            if (errors.containsKey("name")) {
                nameLayout.setError(errors.get("name"));
            }
        }
    }
}

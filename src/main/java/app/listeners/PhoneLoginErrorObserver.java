/*
 * Puts server field errors on the phone login form. All three layouts are cleared first, so
 * messages from an earlier attempt disappear, then the phone, otp and name entries, when present,
 * are set.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

public final class PhoneLoginErrorObserver implements Observer {
    public final TextInputLayout phoneLayout;
    public final TextInputLayout otpLayout;
    public final TextInputLayout nameLayout;

    public PhoneLoginErrorObserver(TextInputLayout phoneLayout, TextInputLayout otpLayout, TextInputLayout nameLayout) {
        this.phoneLayout = phoneLayout;
        this.otpLayout = otpLayout;
        this.nameLayout = nameLayout;
    }

    @Override
    public final void onChanged(Object obj) {
        TextInputLayout phoneLayout = this.phoneLayout;
        TextInputLayout otpLayout = this.otpLayout;
        TextInputLayout nameLayout = this.nameLayout;
        Map<String, String> errors = (Map<String, String>) obj;
        phoneLayout.setError(null);
        otpLayout.setError(null);
        nameLayout.setError(null);
        // A null map leaves every field clear, and unknown keys are ignored; e.g. {phone=Required,
        // name=Required} sets those two and leaves the OTP layout empty.
        if (errors != null) {
            if (errors.containsKey("phone")) {
                phoneLayout.setError(errors.get("phone"));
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

/*
 * Shows per-field validation errors on seven profile text inputs from an observed map of field key
 * to message. Each change first clears every error and then sets only the keys that are present,
 * so a field left out of a newer map loses its stale error. The redemption input shows at most one
 * message, and the mode error wins over the address error.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

public final class ProfileFieldsObserver implements Observer {
    public final TextInputLayout bioLayout;
    public final TextInputLayout emailLayout;
    public final TextInputLayout locationLayout;
    public final TextInputLayout nameLayout;
    public final TextInputLayout phoneLayout;
    public final TextInputLayout redemptionLayout;
    public final TextInputLayout usernameLayout;

    public ProfileFieldsObserver(TextInputLayout locationLayout, TextInputLayout nameLayout,
                                 TextInputLayout usernameLayout, TextInputLayout emailLayout,
                                 TextInputLayout phoneLayout, TextInputLayout bioLayout,
                                 TextInputLayout redemptionLayout) {
        this.locationLayout = locationLayout;
        this.nameLayout = nameLayout;
        this.usernameLayout = usernameLayout;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.bioLayout = bioLayout;
        this.redemptionLayout = redemptionLayout;
    }

    @Override
    public void onChanged(Object value) {
        // Values are cast to CharSequence when shown, so a map holding other value types throws; a
        // key that is present with a null value leaves that field cleared.
        Map errors = (Map) value;
        locationLayout.setError(null);
        nameLayout.setError(null);
        usernameLayout.setError(null);
        emailLayout.setError(null);
        phoneLayout.setError(null);
        bioLayout.setError(null);
        redemptionLayout.setError(null);
        // A null map means there are no errors, so all seven inputs stay clear.
        if (errors != null) {
            if (errors.containsKey("location")) {
                locationLayout.setError((CharSequence) errors.get("location"));
            }
            if (errors.containsKey("name")) {
                nameLayout.setError((CharSequence) errors.get("name"));
            }
            if (errors.containsKey("username")) {
                usernameLayout.setError((CharSequence) errors.get("username"));
            }
            if (errors.containsKey("email")) {
                emailLayout.setError((CharSequence) errors.get("email"));
            }
            if (errors.containsKey("phone")) {
                phoneLayout.setError((CharSequence) errors.get("phone"));
            }
            if (errors.containsKey("bio")) {
                bioLayout.setError((CharSequence) errors.get("bio"));
            }
            // Example: with redemption_mode "Required" and redemption_address "Missing" both
            // present, the layout shows "Required"; with only the address key it shows "Missing";
            // with neither key it stays clear.
            if (!errors.containsKey("redemption_mode")) {
                if (errors.containsKey("redemption_address")) {
                    redemptionLayout.setError((CharSequence) errors.get("redemption_address"));
                    return;
                }
                return;
            }
            redemptionLayout.setError((CharSequence) errors.get("redemption_mode"));
        }
    }
}

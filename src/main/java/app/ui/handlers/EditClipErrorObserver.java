package app.ui.handlers;

import androidx.lifecycle.Observer;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

/**
 * Shows per-field errors on the edit-clip form, taken from a map keyed by field name.
 */
public final class EditClipErrorObserver implements Observer {
    public final TextInputLayout ctaLinkLayout;
    public final TextInputLayout descriptionLayout;
    public final SwitchMaterial duetSwitch;
    public final TextInputLayout locationLayout;
    public final SwitchMaterial commentsSwitch;
    public final SwitchMaterial privateSwitch;

    public EditClipErrorObserver(TextInputLayout descriptionField, SwitchMaterial privateSwitch, SwitchMaterial commentsSwitch, SwitchMaterial duetSwitch, TextInputLayout ctaLink, TextInputLayout location) {
        this.descriptionLayout = descriptionField;
        this.privateSwitch = privateSwitch;
        this.commentsSwitch = commentsSwitch;
        this.duetSwitch = duetSwitch;
        this.ctaLinkLayout = ctaLink;
        this.locationLayout = location;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        TextInputLayout descriptionField = this.descriptionLayout;
        SwitchMaterial privateSwitch = this.privateSwitch;
        SwitchMaterial commentsSwitch = this.commentsSwitch;
        SwitchMaterial duetSwitch = this.duetSwitch;
        TextInputLayout ctaLink = this.ctaLinkLayout;
        TextInputLayout location = this.locationLayout;
        Map map = (Map) obj;
        // Every field is cleared first, so an error from an earlier map disappears when the new
        // map omits that key.
        descriptionField.setError(null);
        privateSwitch.setError(null);
        commentsSwitch.setError(null);
        duetSwitch.setError(null);
        ctaLink.setError(null);
        location.setError(null);
        // A null map leaves every field without an error.
        if (map != null) {
            // Only the six keys below are read and other keys are ignored. Each value must be a
            // CharSequence or the cast throws. A key mapped to null just clears that field.
            if (map.containsKey("location")) {
                location.setError((CharSequence) map.get("location"));
            }
            if (map.containsKey("description")) {
                descriptionField.setError((CharSequence) map.get("description"));
            }
            if (map.containsKey("private")) {
                privateSwitch.setError((CharSequence) map.get("private"));
            }
            if (map.containsKey("comments")) {
                commentsSwitch.setError((CharSequence) map.get("comments"));
            }
            if (map.containsKey("duet")) {
                duetSwitch.setError((CharSequence) map.get("duet"));
            }
            if (map.containsKey("cta_link")) {
                ctaLink.setError((CharSequence) map.get("cta_link"));
            }
        }
    }
}

/*
 * Shows field-level validation errors on the edit-clip form. Each time the observed map changes,
 * the errors on all six fields are cleared first. Then each field whose key is in the map gets the
 * mapped message. A null map leaves every field clear.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

public final class EditClipErrorObserver implements Observer {
    public final TextInputLayout ctaLinkLayout;
    public final TextInputLayout descriptionLayout;
    public final SwitchMaterial duetSwitch;
    public final TextInputLayout locationLayout;
    public final SwitchMaterial commentsSwitch;
    public final SwitchMaterial privateSwitch;

    public EditClipErrorObserver(TextInputLayout descriptionLayout, SwitchMaterial privateSwitch, SwitchMaterial commentsSwitch, SwitchMaterial duetSwitch, TextInputLayout ctaLinkLayout, TextInputLayout locationLayout) {
        this.descriptionLayout = descriptionLayout;
        this.privateSwitch = privateSwitch;
        this.commentsSwitch = commentsSwitch;
        this.duetSwitch = duetSwitch;
        this.ctaLinkLayout = ctaLinkLayout;
        this.locationLayout = locationLayout;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        TextInputLayout descriptionLayout = this.descriptionLayout;
        SwitchMaterial privateSwitch = this.privateSwitch;
        SwitchMaterial commentsSwitch = this.commentsSwitch;
        SwitchMaterial duetSwitch = this.duetSwitch;
        TextInputLayout ctaLinkLayout = this.ctaLinkLayout;
        TextInputLayout locationLayout = this.locationLayout;
        // Keys read are location, description, private, comments, duet and cta_link. Each value is
        // cast to CharSequence, so it must be text or null.
        Map errors = (Map) value;
        // Clearing all six first drops errors left from the previous map; e.g. a map with only
        // "location", arriving after one with only "description", leaves just the location error
        // showing.
        descriptionLayout.setError(null);
        privateSwitch.setError(null);
        commentsSwitch.setError(null);
        duetSwitch.setError(null);
        ctaLinkLayout.setError(null);
        locationLayout.setError(null);
        // A key present with a null value also leaves its field clear, since setError(null)
        // removes the error.
        if (errors != null) {
            if (errors.containsKey("location")) {
                locationLayout.setError((CharSequence) errors.get("location"));
            }
            if (errors.containsKey("description")) {
                descriptionLayout.setError((CharSequence) errors.get("description"));
            }
            if (errors.containsKey("private")) {
                privateSwitch.setError((CharSequence) errors.get("private"));
            }
            if (errors.containsKey("comments")) {
                commentsSwitch.setError((CharSequence) errors.get("comments"));
            }
            if (errors.containsKey("duet")) {
                duetSwitch.setError((CharSequence) errors.get("duet"));
            }
            if (errors.containsKey("cta_link")) {
                ctaLinkLayout.setError((CharSequence) errors.get("cta_link"));
            }
        }
    }
}

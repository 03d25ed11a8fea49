/*
 * Mirrors the upload screen's checkbox into the form's agreed field on every change, so the form
 * holds the current checked state without reading the view.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.zenmemex.shortvideos.activities.UploadActivity;

public final class UploadCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final UploadActivity activity;

    public UploadCheckedChangeListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        activity.form.agreed = checked;
    }
}

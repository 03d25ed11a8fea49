/*
 * Copies each checked change of the switch into the upload form's draftEnabled flag, so the form
 * holds the latest state the switch reported.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.zenmemex.shortvideos.activities.UploadActivity;

public final class UploadSwitchDraftListener implements CompoundButton.OnCheckedChangeListener {
    public final UploadActivity activity;

    public UploadSwitchDraftListener(UploadActivity uploadActivity) {
        activity = uploadActivity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean checked) {
        this.activity.form.draftEnabled = checked;
    }
}

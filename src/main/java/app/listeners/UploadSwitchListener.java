package app.listeners;

import android.widget.CompoundButton;

import com.zenmemex.shortvideos.activities.UploadActivity;

/**
 * Copies the switch state into the upload form's allowDuet flag on every change, in both
 * directions.
 */
public final class UploadSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final UploadActivity activity;

    public UploadSwitchListener(UploadActivity uploadActivity) {
        activity = uploadActivity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean checked) {
        this.activity.form.allowDuet = checked;
    }
}

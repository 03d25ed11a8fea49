/*
 * Close button handler for the volume screen: a click finishes VolumeActivity.
 */
package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.activities.VolumeActivity;

public final class VolumeCloseClickListener implements View.OnClickListener {
    public final VolumeActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public VolumeCloseClickListener(VolumeActivity activity) {
        this.activity = activity;
    }
}

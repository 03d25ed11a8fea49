/*
 * Click handler that leaves the upload screen by finishing the UploadActivity, setting no result
 * and touching no draft.
 */
package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.activities.UploadActivity;

public final class UploadCancelListener implements View.OnClickListener {
    public final UploadActivity activity;
    public UploadCancelListener(UploadActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}

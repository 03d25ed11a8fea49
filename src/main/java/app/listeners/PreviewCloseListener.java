/*
 * Finishes the preview activity it holds when the attached view is clicked, which closes the
 * preview screen.
 */
package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.activities.PreviewActivity;

public final class PreviewCloseListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public PreviewCloseListener(PreviewActivity previewActivity) {
        activity = previewActivity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }
}

/*
 * Opens PreviewActivity for the upload's video. The activity's video field is read at click time,
 * so the preview gets whatever video is set at that moment, passed as the extra named video.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zenmemex.shortvideos.activities.PreviewActivity;
import com.zenmemex.shortvideos.activities.UploadActivity;

import java.util.Objects;

public final class UploadPreviewClickListener implements View.OnClickListener {
    public final UploadActivity activity;

    public UploadPreviewClickListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UploadActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra("video", activity.video);
        activity.startActivity(intent);
    }
}

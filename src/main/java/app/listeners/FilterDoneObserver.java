package app.listeners;

import android.content.Intent;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.activities.FilterActivity;

import java.io.File;

/**
 * Watches the filter work: on success the filtered video goes on to the upload screen with the
 * song.
 */
public final class FilterDoneObserver extends ProgressWorkObserver {
    public final FilterActivity activity;
    public final File outputFile;

    public FilterDoneObserver(FilterActivity activity, KProgressHUD progressDialog, File outputFile) {
        super(progressDialog);
        this.activity = activity;
        this.outputFile = outputFile;
    }

    @Override
    protected void succeeded() {
        // UploadActivity comes with the upload issue (14); it is named here by its class name.
        Intent intent = new Intent().setClassName(activity, "com.zenmemex.shortvideos.activities.UploadActivity");
        intent.putExtra("song", activity.song);
        intent.putExtra("video", outputFile.getAbsolutePath());
        activity.startActivity(intent);
        activity.finish();
    }
}

/*
 * Watches the filter work. Through ProgressWorkObserver, the dialog closes whenever the work
 * finishes. On success only, UploadActivity opens with the song and the filtered file's path, and
 * the filter screen finishes.
 */
package app.listeners;

import android.content.Intent;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.activities.FilterActivity;
import com.zenmemex.shortvideos.activities.UploadActivity;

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
        Intent intent = new Intent(activity, UploadActivity.class);
        intent.putExtra("song", activity.song);
        intent.putExtra("video", outputFile.getAbsolutePath());
        activity.startActivity(intent);
        // Finishing keeps the filter screen from staying under the upload screen.
        activity.finish();
    }
}

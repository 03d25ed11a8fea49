/*
 * Ends the trimmer screen once the trim work succeeds. It returns the trimmed file's absolute path
 * as the "video" extra with RESULT_OK, and the progress handling stays in ProgressWorkObserver.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.activities.TrimmerActivity;

import java.io.File;

/**
 * Watches the trim work: on success the trimmed file goes back as the trimmer's result.
 */
public final class TrimResultObserver extends ProgressWorkObserver {
    public final TrimmerActivity activity;
    public final File outputFile;

    public TrimResultObserver(TrimmerActivity activity, KProgressHUD progressDialog, File outputFile) {
        super(progressDialog);
        this.activity = activity;
        this.outputFile = outputFile;
    }

    @Override
    protected void succeeded() {
        // The caller reads the trimmed video from the "video" extra of this result.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("video", outputFile.getAbsolutePath()));
        // Finishing after setResult delivers the result to the screen that started the trimmer.
        activity.finish();
    }
}

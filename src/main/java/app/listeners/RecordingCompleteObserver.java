package app.listeners;

import com.zenmemex.shortvideos.activities.RecorderActivity;

import java.io.File;

/**
 * Watches the processing work for one output file.
 */
public final class RecordingCompleteObserver implements d.r.u {
    public final RecorderActivity activity;
    public final f.t.a.e_2 progressDialog;
    public final File outputFile;

    @Override
    public final void onChanged(Object obj) {
        d.l0.r_2 info = (d.l0.r_2) obj;
        d.l0.r_2.a state = info.b;
        // Dismiss the progress once the work has reached a final state
        if (state == d.l0.r_2.a.CANCELLED || state == d.l0.r_2.a.FAILED || state == d.l0.r_2.a.SUCCEEDED) {
            progressDialog.a();
        }
        // Only success passes outputFile to onVideoProcessed. Failure or cancel passes nothing on.
        if (info.b == d.l0.r_2.a.SUCCEEDED) {
            activity.onVideoProcessed(outputFile);
        }
    }

    public RecordingCompleteObserver(RecorderActivity activity, f.t.a.e_2 progressDialog, File outputFile) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.outputFile = outputFile;
    }
}

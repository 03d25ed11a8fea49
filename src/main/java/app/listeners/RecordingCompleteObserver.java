/*
 * Watches a background video-processing job for RecorderActivity. It closes the progress dialog
 * when the job ends in any way, and passes the output file to onVideoProcessed only when the job
 * succeeded.
 */
package app.listeners;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.activities.RecorderActivity;

import java.io.File;

public final class RecordingCompleteObserver implements Observer {
    public final RecorderActivity activity;
    public final KProgressHUD progressDialog;
    public final File outputFile;

    @Override
    public final void onChanged(Object obj) {
        WorkInfo info = (WorkInfo) obj;
        WorkInfo.State state = info.getState();
        // Dismiss the progress once the work has reached a final state
        if (state == WorkInfo.State.CANCELLED || state == WorkInfo.State.FAILED || state == WorkInfo.State.SUCCEEDED) {
            progressDialog.dismiss();
        }
        // CANCELLED and FAILED only dismiss the dialog. The file is passed on only for SUCCEEDED,
        // and earlier states such as RUNNING are ignored.
        if (info.getState() == WorkInfo.State.SUCCEEDED) {
            activity.onVideoProcessed(outputFile);
        }
    }

    public RecordingCompleteObserver(RecorderActivity activity, KProgressHUD progressDialog, File outputFile) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.outputFile = outputFile;
    }
}

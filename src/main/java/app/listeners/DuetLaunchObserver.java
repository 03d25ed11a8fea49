/*
 * Watches the export work started from MainActivity and opens a recorder on the exported file once
 * the work succeeds. Any terminal state closes the progress dialog, but only SUCCEEDED launches a
 * screen. The duet flag, fixed at construction, chooses between the duet recorder and the plain
 * recorder.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.zenmemex.shortvideos.activities.DuetRecorderActivity;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.activities.RecorderActivity;

import java.io.File;

public final class DuetLaunchObserver implements Observer {
    public final MainActivity activity;
    public final KProgressHUD progressDialog;
    public final boolean duet;
    public final File file;

    @Override
    public final void onChanged(Object obj) {
        WorkInfo info = (WorkInfo) obj;
        WorkInfo.State state = info.getState();
        // Dismiss the progress once the work has reached a final state
        if (state == WorkInfo.State.CANCELLED || state == WorkInfo.State.FAILED || state == WorkInfo.State.SUCCEEDED) {
            progressDialog.dismiss();
        }
        // Non-terminal updates such as ENQUEUED or RUNNING pass both checks and do nothing, so the
        // observer can be called many times before it acts.
        if (info.getState() == WorkInfo.State.SUCCEEDED) {
            Intent intent;
            String key;
            Uri uri;
            // With duet set, the file goes to DuetRecorderActivity under the "video" extra;
            // otherwise it goes to RecorderActivity under "audio". Both get the same file URI.
            if (duet) {
                intent = new Intent(activity, DuetRecorderActivity.class);
                uri = Uri.fromFile(file);
                key = "video";
            } else {
                intent = new Intent(activity, RecorderActivity.class);
                uri = Uri.fromFile(file);
                key = "audio";
            }
            intent.putExtra(key, uri);
            activity.startActivity(intent);
        }
    }

    public DuetLaunchObserver(MainActivity activity, KProgressHUD progressDialog, boolean duet, File file) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.duet = duet;
        this.file = file;
    }
}

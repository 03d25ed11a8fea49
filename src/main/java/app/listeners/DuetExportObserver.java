/*
 * Watches a background work item for a duet export and acts once it ends. Any terminal state
 * dismisses the progress dialog. Only on success is the activity's recording flag cleared and
 * finishRecording given the export file together with a file for the activity's recorded path.
 */
package app.listeners;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.zenmemex.shortvideos.activities.DuetRecorderActivity;

import java.io.File;
import java.util.Objects;

public final class DuetExportObserver implements Observer {
  public final DuetRecorderActivity activity;
  public final KProgressHUD progressDialog;
  public final File outputFile;

  @Override
  public final void onChanged(Object object) {
    boolean finished;
    DuetRecorderActivity activity = this.activity;
    KProgressHUD progressDialog = this.progressDialog;
    File outputFile = this.outputFile;
    WorkInfo workInfo = (WorkInfo) object;
    Objects.requireNonNull(activity);
    WorkInfo.State state = workInfo.getState();
    // CANCELLED, FAILED and SUCCEEDED are the terminal WorkInfo states, so an ENQUEUED or RUNNING
    // update leaves the dialog showing.
    if (state == WorkInfo.State.CANCELLED || state == WorkInfo.State.FAILED || state == WorkInfo.State.SUCCEEDED) {
      finished = true;
    } else {
      finished = false;
    }
    if (finished) {
      progressDialog.dismiss();
    }
    if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
      // Cleared before the call, so finishRecording runs with the flag already false.
      activity.recording = false;
      activity.finishRecording(outputFile, new File(activity.recordedFile.getPath()));
    }
  }

  public DuetExportObserver(DuetRecorderActivity activity, KProgressHUD progressDialog, File outputFile) {
    this.activity = activity;
    this.progressDialog = progressDialog;
    this.outputFile = outputFile;
  }
}

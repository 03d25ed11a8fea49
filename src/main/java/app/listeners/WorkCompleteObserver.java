/*
 * Watches a background job for the pan audio screen. It dismisses the progress dialog once the job
 * is cancelled, failed or succeeded. Only on success does it pass the output file to the activity.
 */
package app.listeners;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.activities.PanAudioActivity;

import java.io.File;

public final class WorkCompleteObserver implements Observer {
  public final PanAudioActivity activity;

  public final KProgressHUD progressDialog;

  public final File outputFile;

  @Override public final void onChanged(Object value) {
    WorkInfo info = (WorkInfo) value;
    WorkInfo.State state = info.getState();
    // dismiss once the work has finished in any way
    if (state == WorkInfo.State.CANCELLED || state == WorkInfo.State.FAILED || state == WorkInfo.State.SUCCEEDED) {
      progressDialog.dismiss();
    }
    // Checked after the dismissal, so the dialog is gone before the activity handles the file;
    // failure and cancellation only dismiss.
    if (info.getState() == WorkInfo.State.SUCCEEDED) {
      activity.onOutputReady(outputFile);
    }
  }

  public WorkCompleteObserver(PanAudioActivity activity, KProgressHUD progressDialog, File outputFile) {
    this.activity = activity;
    this.progressDialog = progressDialog;
    this.outputFile = outputFile;
  }
}

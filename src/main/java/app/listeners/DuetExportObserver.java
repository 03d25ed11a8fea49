package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmemex.shortvideos.activities.DuetRecorderActivity;

import java.io.File;
import java.util.Objects;

/**
 * Closes the progress dialog when the duet export work ends, and finishes the recording on
 * success.
 */
public final class DuetExportObserver implements Observer {
  public final DuetRecorderActivity activity;
  public final f.t.a.e_2 progressDialog;
  public final File outputFile;

  @Override
  public final void onChanged(Object object) {
    boolean finished;
    DuetRecorderActivity DuetrecorderActivity = this.activity;
    f.t.a.e_2 progressDialog = this.progressDialog;
    File file = this.outputFile;
    d.l0.r_2 workInfo = (d.l0.r_2) object;
    Objects.requireNonNull(DuetrecorderActivity);
    d.l0.r_2.a state = workInfo.b;
    // CANCELLED, FAILED and SUCCEEDED end the work. Any other state leaves the dialog showing.
    if (state == d.l0.r_2.a.CANCELLED || state == d.l0.r_2.a.FAILED || state == d.l0.r_2.a.SUCCEEDED) {
      finished = true;
    } else {
      finished = false;
    }
    if (finished) {
      progressDialog.a();
    }
    if (workInfo.b == d.l0.r_2.a.SUCCEEDED) {
      // The recording flag is cleared before finishRecording runs.
      DuetrecorderActivity.recording = false;
      // Pairs the exported output with a new File built from the recorded file's path.
      DuetrecorderActivity.finishRecording(file, new File(DuetrecorderActivity.recordedFile.getPath()));
    }
  }

  public DuetExportObserver(DuetRecorderActivity DuetrecorderActivity, f.t.a.e_2 progressDialog, File file) {
    this.activity = DuetrecorderActivity;
    this.progressDialog = progressDialog;
    this.outputFile = file;
  }
}

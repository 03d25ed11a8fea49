/*
 * Dismisses a progress dialog when the observed work reaches a finished state, whatever the
 * outcome.
 */
package app.listeners;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.kaopiz.kprogresshud.KProgressHUD;

public final class TaskStateObserver implements Observer {
  public final KProgressHUD progressDialog;

  @Override public final void onChanged(Object value) {
    WorkInfo info = (WorkInfo) value;
    // ENQUEUED, RUNNING and BLOCKED updates fall through with no effect, so the dialog stays up.
    WorkInfo.State state = info.getState();
    // dismiss once the work has finished in any way
    if (state == WorkInfo.State.CANCELLED || state == WorkInfo.State.FAILED || state == WorkInfo.State.SUCCEEDED) {
      progressDialog.dismiss();
    }
  }

  public TaskStateObserver(KProgressHUD progressDialog) {
    this.progressDialog = progressDialog;
  }
}

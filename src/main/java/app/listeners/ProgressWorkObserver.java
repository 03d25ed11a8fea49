package app.listeners;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Watches a work shown with a progress dialog: the dialog closes when the work ends, whichever way,
 * and succeeded() runs only when it ends well.
 */
public abstract class ProgressWorkObserver implements Observer<WorkInfo> {
    public final KProgressHUD progressDialog;

    protected ProgressWorkObserver(KProgressHUD progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onChanged(WorkInfo info) {
        // isFinished covers SUCCEEDED, FAILED and CANCELLED, so the dialog never stays up after
        // the work ends.
        if (info.getState().isFinished()) {
            progressDialog.dismiss();
        }
        // Checked after the dismiss, so succeeded() always runs with the dialog closed.
        if (info.getState() == WorkInfo.State.SUCCEEDED) {
            succeeded();
        }
    }

    protected abstract void succeeded();
}

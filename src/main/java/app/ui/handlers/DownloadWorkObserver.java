/*
 * Observes a WorkManager clip-download job and reacts only to its terminal states. It closes the
 * progress dialog in those states and, on success, shows a downloaded toast.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import android.widget.Toast;

import com.zenmemex.shortvideos.R;

import com.kaopiz.kprogresshud.KProgressHUD;

public final class DownloadWorkObserver implements Observer {
    public final ClipDetailFragment fragment;
    public final KProgressHUD progressDialog;

    public DownloadWorkObserver(ClipDetailFragment fragment, KProgressHUD progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onChanged(Object value) {
        ClipDetailFragment fragment = this.fragment;
        KProgressHUD progressDialog = this.progressDialog;
        // The cast assumes each emission is a WorkInfo.
        WorkInfo workInfo = (WorkInfo) value;
        WorkInfo.State state = workInfo.getState();
        // progressDialog.dismiss() runs only for CANCELLED, FAILED and SUCCEEDED; any other state leaves
        // the dialog as it is.
        if (state == WorkInfo.State.CANCELLED || state == WorkInfo.State.FAILED || state == WorkInfo.State.SUCCEEDED) {
            progressDialog.dismiss();
        }
        // Only SUCCEEDED gets a toast; FAILED and CANCELLED end silently once the dialog closes.
        if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
            Toast.makeText(fragment.requireContext(), R.string.message_clip_downloaded, Toast.LENGTH_SHORT).show();
        }
    }
}

package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;

import android.widget.Toast;

import com.zenmemex.shortvideos.R;

import com.kaopiz.kprogresshud.KProgressHUD;

public final class DownloadWorkObserver implements Observer {
    public final ClipDetailFragment fragment;
    public final KProgressHUD progressDialog;

    public DownloadWorkObserver(ClipDetailFragment clipDetailFragment, KProgressHUD loadingDialog) {
        this.fragment = clipDetailFragment;
        this.progressDialog = loadingDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        ClipDetailFragment clipDetailFragment = this.fragment;
        KProgressHUD loadingDialog = this.progressDialog;
        WorkInfo workInfo = (WorkInfo) obj;
        WorkInfo.State state = workInfo.getState();
        // loadingDialog.dismiss() runs only for CANCELLED, FAILED and SUCCEEDED; any other state leaves
        // the dialog as it is.
        if (state == WorkInfo.State.CANCELLED || state == WorkInfo.State.FAILED || state == WorkInfo.State.SUCCEEDED) {
            loadingDialog.dismiss();
        }
        // Only success shows a toast; cancellation and failure end silently.
        if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
            Toast.makeText(clipDetailFragment.requireContext(), R.string.message_clip_downloaded, Toast.LENGTH_SHORT).show();
        }
    }
}

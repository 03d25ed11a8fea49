package app.ui.handlers;

import android.widget.Toast;

import com.zenmemex.shortvideos.R;

import f.t.a.e_2;

public final class DownloadWorkObserver implements d.r.u {
    public final ClipDetailFragment fragment;
    public final e_2 progressDialog;

    public DownloadWorkObserver(ClipDetailFragment clipDetailFragment, e_2 loadingDialog) {
        this.fragment = clipDetailFragment;
        this.progressDialog = loadingDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        ClipDetailFragment clipDetailFragment = this.fragment;
        e_2 loadingDialog = this.progressDialog;
        d.l0.r_2 workInfo = (d.l0.r_2) obj;
        d.l0.r_2.a state = workInfo.b;
        // loadingDialog.a() runs only for CANCELLED, FAILED and SUCCEEDED; any other state leaves
        // the dialog as it is.
        if (state == d.l0.r_2.a.CANCELLED || state == d.l0.r_2.a.FAILED || state == d.l0.r_2.a.SUCCEEDED) {
            loadingDialog.a();
        }
        // Only success shows a toast; cancellation and failure end silently.
        if (workInfo.b == d.l0.r_2.a.SUCCEEDED) {
            Toast.makeText(clipDetailFragment.requireContext(), R.string.message_clip_downloaded, Toast.LENGTH_SHORT).show();
        }
    }
}

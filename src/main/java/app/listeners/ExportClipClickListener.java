/*
 * Handles the dialog choice to export a clip. It dismisses the dialog, shows a blocking progress
 * indicator, enqueues an export work request that writes to a new cache .mp4 file, and passes the
 * indicator and the file to DuetLaunchObserver. That observer is bound to the activity's
 * lifecycle; it closes the indicator and opens the recorder when the work ends.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.kaopiz.kprogresshud.KProgressHUD;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;

import app.media.CacheFiles;
import common.util.KeyboardHelper;

import java.io.File;

public final class ExportClipClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final Clip clip;
    public final boolean duet;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        KProgressHUD progressDialog = new KProgressHUD(activity);
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setLabel(activity.getString(R.string.progress_title));
        // The indicator cannot be cancelled, so it stays up until the observer sees the work reach
        // a terminal state.
        progressDialog.setCancellable(false);
        progressDialog.show();
        File file = CacheFiles.createCacheFile(activity.getCacheDir(), ".mp4");
        WorkRequest request = KeyboardHelper.createExportRequest(clip, file, false);
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(activity);
        workManager.enqueue(request);
        workManager.getWorkInfoByIdLiveData(request.getId()).observe(activity, new DuetLaunchObserver(activity, progressDialog, duet, file));
    }

    public ExportClipClickListener(MainActivity activity, Clip clip, boolean duet) {
        this.activity = activity;
        this.clip = clip;
        this.duet = duet;
    }
}

package app.listeners;

import android.content.DialogInterface;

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
        f.t.a.e_2 progressDialog = new f.t.a.e_2(activity);
        progressDialog.e(f.t.a.e_2.b.SPIN_INDETERMINATE);
        progressDialog.d(activity.getString(R.string.progress_title));
        progressDialog.c(false);
        progressDialog.f();
        // The export goes to a new .mp4 in the cache dir. The same File goes to the observer,
        // which opens the next screen with it.
        File file = CacheFiles.createFile(activity.getCacheDir(), ".mp4");
        d.l0.t request = KeyboardHelper.createExportRequest(clip, file, false);
        d.l0.w.l_2 workManager = d.l0.w.l_2.d(activity);
        workManager.b(request);
        // The observer gets the duet flag and output file so it can pick the screen once this
        // request's work reports a state.
        workManager.e(request.a).f(activity, new DuetLaunchObserver(activity, progressDialog, duet, file));
    }

    public ExportClipClickListener(MainActivity activity, Clip clip, boolean duet) {
        this.activity = activity;
        this.clip = clip;
        this.duet = duet;
    }
}

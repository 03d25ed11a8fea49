package app.listeners;

import android.content.Intent;
import android.net.Uri;

import com.zenmemex.shortvideos.activities.DuetRecorderActivity;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.activities.RecorderActivity;

import java.io.File;

/**
 * Opens a recorder with the exported file once the export work succeeds.
 */
public final class DuetLaunchObserver implements d.r.u {
    public final MainActivity activity;
    public final f.t.a.e_2 progressDialog;
    public final boolean duet;
    public final File file;

    @Override
    public final void onChanged(Object obj) {
        d.l0.r_2 info = (d.l0.r_2) obj;
        d.l0.r_2.a state = info.b;
        // Dismiss the progress once the work has reached a final state
        if (state == d.l0.r_2.a.CANCELLED || state == d.l0.r_2.a.FAILED || state == d.l0.r_2.a.SUCCEEDED) {
            progressDialog.a();
        }
        // Failed or cancelled work only reaches the block above, so nothing is launched.
        if (info.b == d.l0.r_2.a.SUCCEEDED) {
            Intent intent;
            String key;
            Uri uri;
            // Duet sends the file to DuetRecorderActivity as "video". Otherwise the same file goes
            // to RecorderActivity as "audio".
            if (duet) {
                intent = new Intent(activity, DuetRecorderActivity.class);
                uri = Uri.fromFile(file);
                key = "video";
            } else {
                intent = new Intent(activity, RecorderActivity.class);
                uri = Uri.fromFile(file);
                key = "audio";
            }
            intent.putExtra(key, uri);
            activity.startActivity(intent);
        }
    }

    public DuetLaunchObserver(MainActivity activity, f.t.a.e_2 progressDialog, boolean duet, File file) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.duet = duet;
        this.file = file;
    }
}

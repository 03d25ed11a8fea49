package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.activities.UploadActivity;
import com.zenmemex.shortvideos.data.dbs.ClientDatabase;

import app.drafts.DraftDao;

import java.io.File;

import org.apache.commons.io.FileUtils;

public final class DraftDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final UploadActivity activity;
    public DraftDeleteConfirmListener(UploadActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UploadActivity activity = this.activity;
        dialog.dismiss();
        // Files first, then the draft row, so the row goes only after deleteQuietly has run on all
        // three paths (a path the draft lacks is skipped).
        for (String path : new String[]{activity.draft.screenshot, activity.draft.preview, activity.draft.video}) {
            if (path != null) FileUtils.deleteQuietly(new File(path));
        }
        ((DraftDao) MainApplication.handlerRegistry.get(ClientDatabase.class).getDraftDao()).delete(activity.draft);
        // RESULT_OK tells the caller the draft is gone.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

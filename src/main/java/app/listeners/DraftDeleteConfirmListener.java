package app.listeners;

import android.content.DialogInterface;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.activities.UploadActivity;
import com.zenmemex.shortvideos.data.dbs.ClientDatabase;

import app.drafts.DraftDao;

import java.io.File;

import q.a.a.a.a;

public final class DraftDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final UploadActivity activity;
    public DraftDeleteConfirmListener(UploadActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UploadActivity activity = this.activity;
        dialog.dismiss();
        // Files first, then the draft row, so the row goes only after a.d has run on all three
        // paths.
        a.d(new File(activity.draft.coverPath));
        a.d(new File(activity.draft.audioPath));
        a.d(new File(activity.draft.videoPath));
        ((DraftDao) MainApplication.handlerRegistry.get(ClientDatabase.class).getDraftDao()).delete(activity.draft);
        // -1 is Activity.RESULT_OK, telling the caller the draft is gone.
        activity.setResult(-1);
        activity.finish();
    }
}

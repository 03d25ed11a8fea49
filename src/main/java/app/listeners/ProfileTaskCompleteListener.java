package app.listeners;

import com.zenmemex.shortvideos.activities.MainActivity;

import app.filter.ShareTarget;

public final class ProfileTaskCompleteListener implements f.o.b.d.o.f_2 {
    public final MainActivity activity;
    public final f.t.a.e_2 progressDialog;
    public final ShareTarget selectedItem;
    public ProfileTaskCompleteListener(MainActivity activity, f.t.a.e_2 progressDialog, ShareTarget selectedItem) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.selectedItem = selectedItem;
    }
    @Override
    public final void onComplete(f.o.b.d.o.l_2 completedTask) {
        MainActivity activity = this.activity;
        f.t.a.e_2 progressDialog = this.progressDialog;
        ShareTarget shareTarget = this.selectedItem;
        // progressDialog.a() runs on every completion before the check; the share sheet opens for
        // the selected target only when completedTask.p() is true.
        progressDialog.a();
        if (completedTask.p()) {
            activity.openShareSheet(((f.o.d.r.d_2) completedTask.l()).c0(), shareTarget);
        }
    }
}

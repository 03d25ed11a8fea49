/*
 * Completion handler for building a Firebase short dynamic link, which hands a produced short link
 * together with the chosen share target to the main activity's share sheet.
 */
package app.listeners;

import com.zenmemex.shortvideos.activities.MainActivity;

import app.filter.ShareTarget;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.kaopiz.kprogresshud.KProgressHUD;

public final class ProfileTaskCompleteListener implements OnCompleteListener<ShortDynamicLink> {
    public final MainActivity activity;
    public final KProgressHUD progressDialog;
    public final ShareTarget shareTarget;
    public ProfileTaskCompleteListener(MainActivity activity, KProgressHUD progressDialog, ShareTarget shareTarget) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.shareTarget = shareTarget;
    }
    @Override
    public final void onComplete(Task<ShortDynamicLink> completedTask) {
        MainActivity activity = this.activity;
        KProgressHUD progressDialog = this.progressDialog;
        ShareTarget shareTarget = this.shareTarget;
        // progressDialog.dismiss() runs on every completion before the check; the share sheet opens for
        // the selected target only when completedTask.isSuccessful() is true.
        progressDialog.dismiss();
        // A failed link task ends silently: the HUD is gone and nothing else tells the user.
        if (completedTask.isSuccessful()) {
            // getResult is only called after isSuccessful, since reading a failed task's result
            // would throw.
            activity.openShareSheet(completedTask.getResult().getShortLink(), shareTarget);
        }
    }
}

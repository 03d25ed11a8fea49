/*
 * Completion handler for a Firebase ID-token request in phone login: on success the token goes to
 * the server login call, on failure only the progress dialog is cleared.
 */
package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.activities.PhoneLoginFirebaseActivity;

import app.api.UserService;

public final class PhoneAuthCompleteListener implements OnCompleteListener<GetTokenResult> {
    public final PhoneLoginFirebaseActivity activity;
    public final Task<GetTokenResult> task;
    public PhoneAuthCompleteListener(PhoneLoginFirebaseActivity activity, Task<GetTokenResult> task) {
        this.activity = activity;
        this.task = task;
    }
    @Override
    public final void onComplete(Task<GetTokenResult> completedTask) {
        PhoneLoginFirebaseActivity activity = this.activity;
        Task<GetTokenResult> task = this.task;
        // Success is read from the stored task while the token comes from completedTask; the
        // server reply goes to PhoneLoginFirebaseCallback.
        if (task.isSuccessful()) {
            MainApplication.handlerRegistry.get(UserService.class).loginWithFirebase(completedTask.getResult().getToken()).enqueue(new PhoneLoginFirebaseCallback(activity));
        } else if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}

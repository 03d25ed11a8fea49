package app.listeners;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.activities.PhoneLoginFirebaseActivity;

import app.api.UserService;

public final class PhoneAuthCompleteListener implements f.o.b.d.o.f_2 {
    public final PhoneLoginFirebaseActivity activity;
    public final f.o.b.d.o.l_2 task;
    public PhoneAuthCompleteListener(PhoneLoginFirebaseActivity activity, f.o.b.d.o.l_2 task) {
        this.activity = activity;
        this.task = task;
    }
    @Override
    public final void onComplete(f.o.b.d.o.l_2 completedTask) {
        PhoneLoginFirebaseActivity activity = this.activity;
        f.o.b.d.o.l_2 task = this.task;
        // On success the result is sent to loginWithFirebase, and PhoneLoginFirebaseCallback
        // handles the reply.
        if (task.p()) {
            MainApplication.handlerRegistry.get(UserService.class).loginWithFirebase(((f.o.d.o.l_2) completedTask.l()).a).F(new PhoneLoginFirebaseCallback(activity));
        } else if (activity.progressDialog != null && activity.progressDialog.b()) {
            activity.progressDialog.a();
        }
    }
}

/*
 * Receives the Play Core app update info. When an update is available and the flexible type is
 * allowed, it starts the flexible update flow through the activity's update manager.
 */
package app.listeners;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.zenmemex.shortvideos.activities.MainActivity;

public final class InAppUpdateListener implements OnSuccessListener {
    public final MainActivity activity;

    public InAppUpdateListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object result) {
        final MainActivity activity = this.activity;
        AppUpdateInfo info = (AppUpdateInfo) result;
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                // The activity is both the caller and the result target, and 60612 is passed as
                // the request code. Any exception from starting the flow is caught with no further
                // action, so the activity carries on without the update.
                activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 60612);
            } catch (Exception e) {

            }
        }
    }
}

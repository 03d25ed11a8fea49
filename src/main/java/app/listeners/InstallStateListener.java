package app.listeners;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;
import com.zenmemex.shortvideos.activities.MainActivity;

import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class InstallStateListener implements InstallStateUpdatedListener {
  public final MainActivity activity;

  @Override public final void onStateUpdate(InstallState state) {
    // Acts only once the update is downloaded; every other state change is ignored here.
    if (state.installStatus() == InstallStatus.DOWNLOADED) {
      activity.appUpdateManager.completeUpdate();
    }
  }

  public InstallStateListener(MainActivity activity) {
    this.activity = activity;
  }
}

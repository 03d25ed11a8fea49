package app.listeners;

import com.google.android.play.core.install.InstallState;
import com.zenmemex.shortvideos.activities.MainActivity;

import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class InstallStateListener implements InstallStateUpdatedListener {
  public final MainActivity activity;

  @Override public final void onStateUpdate(InstallState state) {
    // Acts only on install status 11; every other state change is ignored here.
    if (state.installStatus() == 11) {
      activity.appUpdateManager.completeUpdate();
    }
  }

  public InstallStateListener(MainActivity activity) {
    this.activity = activity;
  }
}

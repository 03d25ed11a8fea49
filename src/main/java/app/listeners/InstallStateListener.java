package app.listeners;

import com.google.android.play.core.install.InstallState;
import com.zenmemex.shortvideos.activities.MainActivity;

import f.o.b.f.a.f.a;

public final class InstallStateListener implements a {
  public final MainActivity activity;

  @Override public final void a(Object o) {
    InstallState state = (InstallState) o;
    // Acts only on install status 11; every other state change is ignored here.
    if (state.c() == 11) {
      activity.appUpdateManager.b();
    }
  }

  public InstallStateListener(MainActivity activity) {
    this.activity = activity;
  }
}

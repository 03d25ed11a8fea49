package app.listeners;

import com.zenmemex.shortvideos.activities.SplashActivity;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.data.models.Wrappers;

public class SplashUserCallback implements s.f_2<Wrappers.Single<User>> {
  public final SplashActivity activity;

  @Override
  public void a(s.d_2<Wrappers.Single<User>> call, Throwable t) {
    activity.onUserLoaded(null);
  }

  @Override
  public void b(s.d_2<Wrappers.Single<User>> call, s.a0<Wrappers.Single<User>> response) {
    int statusCode = response != null ? response.a.i : -1;
    // A null or unsuccessful response gives a null user, the same as a network failure.
    User data = response != null && response.a() ?
        response.b.data : null;
    activity.onUserLoaded(data);
  }

  public SplashUserCallback(SplashActivity activity) {
    this.activity = activity;
  }
}

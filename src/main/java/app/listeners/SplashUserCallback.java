/*
 * Reports the result of the splash user request to the activity. It passes the user on a
 * successful response and null in every other case, including a network failure.
 */
package app.listeners;

import com.zenmemex.shortvideos.activities.SplashActivity;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.data.models.Wrappers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashUserCallback implements Callback<Wrappers.Single<User>> {
  public final SplashActivity activity;

  @Override
  public void onFailure(Call<Wrappers.Single<User>> call, Throwable t) {
    activity.onUserLoaded(null);
  }

  @Override
  public void onResponse(Call<Wrappers.Single<User>> call, Response<Wrappers.Single<User>> response) {
    // The body is read only for a successful status; an error status gives null and no parsed
    // user.
    User data = response != null && response.isSuccessful() ?
        response.body().data : null;
    activity.onUserLoaded(data);
  }

  public SplashUserCallback(SplashActivity activity) {
    this.activity = activity;
  }
}

package app.listeners;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.data.models.Wrappers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Puts the user loaded after a login into the session; until then the app stays logged out.
 */
public class MainUserCallback implements Callback<Wrappers.Single<User>> {
    public final MainActivity activity;

    public MainUserCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Wrappers.Single<User>> call, Response<Wrappers.Single<User>> response) {
        if (response.isSuccessful()) {
            // postValue works from any thread; observers get the user later, on the main thread.
            activity.session.currentUser.postValue(response.body().data);
        }
    }

    @Override
    public void onFailure(Call<Wrappers.Single<User>> call, Throwable t) {
    }
}

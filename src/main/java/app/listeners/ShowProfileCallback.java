/*
 * Turns the answer of a username lookup into navigation: a found user's profile opens by id, and
 * any unsuccessful answer shows a not-found toast.
 */
package app.listeners;

import android.widget.Toast;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.data.models.Wrappers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of findUserByUsername for MainActivity.showProfile(username): opens the profile found, or
 * says the user is unknown.
 */
public class ShowProfileCallback implements Callback<Wrappers.Single<User>> {
    public final MainActivity activity;

    public ShowProfileCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Wrappers.Single<User>> call, Response<Wrappers.Single<User>> response) {
        if (response.isSuccessful()) {
            // The id-based showProfile is called, so the lookup by name happens once and the
            // profile then opens like any other.
            activity.showProfile(response.body().data.id);
        } else {
            // Every non-success status lands here, not only an unknown user.
            Toast.makeText(activity, R.string.message_user_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<Wrappers.Single<User>> call, Throwable t) {
        // A failed request means no answer came, so a connection error is shown.
        Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_SHORT).show();
    }
}

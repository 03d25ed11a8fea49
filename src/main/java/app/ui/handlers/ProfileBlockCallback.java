/*
 * Handles the reply to a request whose success means this user is no longer blocked. On success it
 * clears the user's blocking flag, republishes the user to the profile view model, and then opens
 * a chat.
 */
package app.ui.handlers;

import androidx.annotation.NonNull;

import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.fragments.ProfileFragment;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileBlockCallback implements Callback<ResponseBody> {
    @NonNull public final ProfileFragment fragment;
    @NonNull public final User user;

    public ProfileBlockCallback(@NonNull ProfileFragment fragment, @NonNull User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override public void onResponse(@NonNull Call<ResponseBody> call, Response<ResponseBody> response) {
        // Any 2xx status counts and the body is ignored. postValue hands the update to the main
        // thread, so it works from any thread Retrofit calls back on.
        if ((response != null) && response.isSuccessful()) {
            this.user.blocking = false;
            this.fragment.viewModel.user.postValue(this.user);
            this.fragment.startChat();
        }
    }

    /**
     * A call that gets no response changes nothing and shows no message.
     */
    @Override public void onFailure(@NonNull Call<ResponseBody> call, Throwable throwable) {
    }
}

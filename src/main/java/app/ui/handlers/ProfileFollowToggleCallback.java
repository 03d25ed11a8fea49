/*
 * Implements the Retrofit callback for a follow toggle made from the profile screen; the fragment
 * argument is not stored, and neither success nor failure changes any state.
 */
package app.ui.handlers;

import com.zenmemex.shortvideos.fragments.ProfileFragment;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFollowToggleCallback implements Callback<ResponseBody> {
    public ProfileFollowToggleCallback(ProfileFragment fragment) {
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    }
}

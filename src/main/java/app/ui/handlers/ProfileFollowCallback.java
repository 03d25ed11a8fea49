/*
 * Implements the Retrofit callback for a follow request made from the clip detail screen; the
 * constructor keeps no reference, and both outcomes are ignored.
 */
package app.ui.handlers;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFollowCallback implements Callback<ResponseBody> {
    public ProfileFollowCallback(ClipDetailFragment fragment) {
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    }
}

/*
 * Retrofit callback for a ResponseBody call that ignores the outcome: the fragment argument is not
 * kept, and neither a response nor a failure has any effect.
 */
package app.ui.handlers;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoOpCallback implements Callback<ResponseBody> {

    public NoOpCallback(ClipDetailFragment fragment) {
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
    }
}

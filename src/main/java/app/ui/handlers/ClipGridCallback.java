/*
 * A Retrofit callback for a request answered with a Wrappers.Single of Clip. It is built from a
 * ClipDetailFragment, and Retrofit calls onResponse or onFailure once per enqueued call.
 */
package app.ui.handlers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.data.models.Wrappers;

public class ClipGridCallback implements Callback<Wrappers.Single<Clip>> {

    public ClipGridCallback(ClipDetailFragment clipDetailFragment){
    }

    @Override
    public void onFailure(Call<Wrappers.Single<Clip>> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<Wrappers.Single<Clip>> call, Response<Wrappers.Single<Clip>> response) {
    }
}

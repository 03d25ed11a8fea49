/*
 * Retrofit callback for the discover screen's challenge list. It turns the request outcome into
 * LiveData updates on the fragment's view model: the list itself and its load state.
 */
package app.ui.handlers;

import com.zenmemex.shortvideos.data.models.Challenge;
import com.zenmemex.shortvideos.data.models.Wrappers;
import com.zenmemex.shortvideos.fragments.DiscoverFragment;

import app.filter.LoadState;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class ChallengesCallback implements Callback<Wrappers.Paginated<Challenge>> {

    public final DiscoverFragment fragment;

    public ChallengesCallback(DiscoverFragment fragment) {
        this.fragment  = fragment;
    }

    @Override public void onResponse(Call<Wrappers.Paginated<Challenge>> call,
            Response<Wrappers.Paginated<Challenge>> response)
    {
        // Publish the loaded challenges
        if (response != null && response.isSuccessful()) {
            // Only the wrapper's data list is published.
            List<Challenge> data = response.body().data;
            // postValue may be called from any thread, and the list is posted before LOADED.
            fragment.viewModel.challenges.postValue(data);
            fragment.viewModel.challengesState.postValue(LoadState.LOADED);
        } else {
            // A null or non-2xx response is reported as ERROR, and the previously published list
            // is left as it was.
            fragment.viewModel.challengesState.postValue(LoadState.ERROR);
        }
    }

    @Override public void onFailure(Call<Wrappers.Paginated<Challenge>> call, Throwable
            t)
    {
        // Network and conversion failures map to the same ERROR state as an unsuccessful response.
        fragment.viewModel.challengesState.postValue(LoadState.ERROR);
    }
}

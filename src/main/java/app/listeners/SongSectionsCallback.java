package app.listeners;

import androidx.annotation.NonNull;

import app.filter.LoadState;

import com.zenmemex.shortvideos.activities.SongPickerActivity;
import com.zenmemex.shortvideos.data.models.SongSection;
import com.zenmemex.shortvideos.data.models.Wrappers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Puts the song sections the server sent into the picker's view model and reports the outcome
 * through its loadState (posted: the answer comes on a network thread).
 */
public final class SongSectionsCallback implements Callback<Wrappers.Paginated<SongSection>> {
    public final SongPickerActivity activity;

    public SongSectionsCallback(SongPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(@NonNull Call<Wrappers.Paginated<SongSection>> call, @NonNull Response<Wrappers.Paginated<SongSection>> response) {
        if (response.isSuccessful()) {
            // The sections are posted before LOADED, so an observer reacting to LOADED already
            // finds the new list queued.
            activity.viewModel.sections.postValue(response.body().data);
            activity.viewModel.loadState.postValue(LoadState.LOADED);
        } else {
            // An error status leaves the last posted sections in place.
            activity.viewModel.loadState.postValue(LoadState.ERROR);
        }
    }

    @Override
    public final void onFailure(@NonNull Call<Wrappers.Paginated<SongSection>> call, @NonNull Throwable t) {
        // A network failure and an error status end in the same state.
        activity.viewModel.loadState.postValue(LoadState.ERROR);
    }
}

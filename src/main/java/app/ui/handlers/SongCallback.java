/*
 * Receives a single song from a network call and reports it to the clip grid's view model. A
 * successful response posts the song and then LOADED, while a transport failure or an unsuccessful
 * response posts ERROR.
 */
package app.ui.handlers;

import app.filter.LoadState;

import com.zenmemex.shortvideos.data.models.Song;
import com.zenmemex.shortvideos.data.models.Wrappers;
import com.zenmemex.shortvideos.fragments.ClipGridFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SongCallback implements Callback<Wrappers.Single<Song>> {
    public final ClipGridFragment fragment;

    public SongCallback(ClipGridFragment clipGridFragment) {
        this.fragment = clipGridFragment;
    }

    @Override
    public void onFailure(Call<Wrappers.Single<Song>> call, Throwable throwable) {
        // postValue can be called from any thread and hands the value to observers on the main
        // thread.
        this.fragment.viewModel.loadState.postValue(LoadState.ERROR);
    }

    @Override
    public void onResponse(Call<Wrappers.Single<Song>> call, Response<Wrappers.Single<Song>> response) {
        // A null response, or one that is not successful, also ends in ERROR and leaves song
        // unchanged.
        if (response == null || !response.isSuccessful()) {
            this.fragment.viewModel.loadState.postValue(LoadState.ERROR);
            return;
        }
        // The song is taken from the data field of the wrapper in the response body.
        this.fragment.viewModel.song.postValue(response.body().data);
        this.fragment.viewModel.loadState.postValue(LoadState.LOADED);
    }
}

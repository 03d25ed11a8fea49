package app.ui.handlers;

import app.filter.LoadState;

import com.zenmemex.shortvideos.data.models.Song;
import com.zenmemex.shortvideos.data.models.Wrappers;
import com.zenmemex.shortvideos.fragments.ClipGridFragment;

/**
 * Stores a fetched Song in the ClipGridFragment's view model and reports the outcome through its
 * loadState.
 */
public class SongCallback implements s.f_2<Wrappers.Single<Song>> {
    public final ClipGridFragment fragment;

    public SongCallback(ClipGridFragment clipGridFragment) {
        this.fragment = clipGridFragment;
    }

    @Override
    public void a(s.d_2<Wrappers.Single<Song>> call, Throwable th) {
        this.fragment.viewModel.loadState.i(LoadState.ERROR);
    }

    @Override
    public void b(s.d_2<Wrappers.Single<Song>> call, s.a0<Wrappers.Single<Song>> response) {
        if (response != null) {
            int i = response.a.i;
        }
        // A null response, or one whose a() check is false, also ends in ERROR and leaves song
        // unchanged.
        if (response == null || !response.a()) {
            this.fragment.viewModel.loadState.i(LoadState.ERROR);
            return;
        }
        // song is published before LOADED, so anything reacting to LOADED can find the song
        // already set.
        this.fragment.viewModel.song.i(response.b.data);
        this.fragment.viewModel.loadState.i(LoadState.LOADED);
    }
}

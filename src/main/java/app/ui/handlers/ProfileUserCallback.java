package app.ui.handlers;

import androidx.annotation.NonNull;

import app.filter.LoadState;

import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.data.models.Wrappers;
import com.zenmemex.shortvideos.fragments.ProfileFragment;

public class ProfileUserCallback implements s.f_2<Wrappers.Single<User>> {
    @NonNull public final ProfileFragment fragment;

    public ProfileUserCallback(@NonNull ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void b(@NonNull s.d_2<Wrappers.Single<User>> call, s.a0<Wrappers.Single<User>> response) {
        d.r.t<LoadState> livedata;
        LoadState state;
        // Only a code of exactly 200 counts as loaded. Any other code, or a null response, sets
        // ERROR and leaves refreshing untouched.
        if ((response != null) && (response.a.i == 200)) {
            // The user is published before the state moves to LOADED.
            this.fragment.viewModel.user.i(response.b.data);
            ProfileFragment f = this.fragment;
            f.mainViewModel.refreshing = false;
            livedata = f.viewModel.loadState;
            state = LoadState.LOADED;
        } else {
            livedata = this.fragment.viewModel.loadState;
            state = LoadState.ERROR;
        }
        livedata.i(state);
    }

    /**
     * A failed call sets ERROR and leaves the current user value as it was.
     */
    @Override public void a(@NonNull s.d_2<Wrappers.Single<User>> call, Throwable throwable) {
        this.fragment.viewModel.loadState.i(LoadState.ERROR);
    }
}

package app.ui.handlers;

import com.zenmemex.shortvideos.data.models.Challenge;
import com.zenmemex.shortvideos.data.models.Wrappers;
import com.zenmemex.shortvideos.fragments.DiscoverFragment;

import app.filter.LoadState;
import s.a0;
import s.d_2;
import s.f_2;

import java.util.List;

public class ChallengesCallback implements f_2<Wrappers.Paginated<Challenge>> {

    public final DiscoverFragment fragment;

    public ChallengesCallback(DiscoverFragment fragment) {
        this.fragment  = fragment;
    }

    @Override public void b(d_2<Wrappers.Paginated<Challenge>> call,
            a0<Wrappers.Paginated<Challenge>> response)
    {
        int code = response != null? response.a.i : -1;
        // Publish the loaded challenges
        if (response != null && response.a()) {
            // The list is published before LOADED, so state observers find the data already set.
            List<Challenge> data = response.b.data;
            fragment.viewModel.challenges.i(data);
            fragment.viewModel.challengesState.i(LoadState.LOADED);
        } else {
            // Any unsuccessful response ends in ERROR. The challenge list keeps its previous
            // value.
            fragment.viewModel.challengesState.i(LoadState.ERROR);
        }
    }

    @Override public void a(d_2<Wrappers.Paginated<Challenge>> call, Throwable
            t)
    {
        // Network failures also end in ERROR, same as bad responses.
        fragment.viewModel.challengesState.i(LoadState.ERROR);
    }
}

package app.feed;

import android.annotation.SuppressLint;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.api.UserService;
import app.filter.LoadState;
import s.a0;

/**
 * Loads suggested users one page at a time. The keys are page numbers: m starts at 1, and each k
 * call asks for one page higher.
 */
@SuppressLint("LongLogTag")
public class SuggestedUsersSource extends d.y.h_2<Integer, User> {
    /**
     * Starts at IDLE. Every load sets LOADING first and ends in LOADED or ERROR, so the value
     * follows the latest load.
     */
    public final d.r.t<LoadState> loadState = new d.r.t<LoadState>(LoadState.IDLE);

    @Override
    public void k(d.y.h_2.f_2<Integer> params, d.y.h_2.a<Integer, User> callback) {

        loadState.i(LoadState.LOADING);

        UserService api = MainApplication.handlerRegistry.a(UserService.class);
        s.d_2<Wrappers.Paginated<User>> call = api.getSuggestedUsers(params.a);

        call.F(new s.f_2<Wrappers.Paginated<User>>() {
            @Override
            public void b(s.d_2<Wrappers.Paginated<User>> call, a0<Wrappers.Paginated<User>> response) {

                int onNetworkCallFinishedResponseCode = response.a.i;

                // A false response.a() and a failed call both end in ERROR, and callback is not
                // called then.
                if (response.a()) {
                    // This compiles only while Wrappers.Paginated stays assignable to
                    // Wrappers.Collection.
                    Wrappers.Collection<User> body = response.b;
                    // The next key does not depend on body.data, so page 3 hands on key 4 even
                    // when it came back empty.
                    callback.a(body.data, params.a + 1);
                    // LOADED is set only after the items have been handed to callback.
                    loadState.i(LoadState.LOADED);
                } else {
                    loadState.i(LoadState.ERROR);
                }

            }

            @Override
            public void a(s.d_2<Wrappers.Paginated<User>> call, Throwable t) {
                loadState.i(LoadState.ERROR);
            }
        });
    }

    @Override
    public void l(d.y.h_2.f_2<Integer> params, d.y.h_2.a<Integer, User> callback) {

    }

    @Override
    public void m(d.y.h_2.e_2<Integer> params, d.y.h_2.c_2<Integer, User> callback) {

        loadState.i(LoadState.LOADING);

        UserService api = MainApplication.handlerRegistry.a(UserService.class);
        s.d_2<Wrappers.Paginated<User>> call = api.getSuggestedUsers(1);

        call.F(new s.f_2<Wrappers.Paginated<User>>() {
            @Override
            public void b(s.d_2<Wrappers.Paginated<User>> call, a0<Wrappers.Paginated<User>> response) {

                int onNetworkCallFinishedResponseCode = response.a.i;

                if (response.a()) {
                    Wrappers.Collection<User> body = response.b;
                    // no previous page; the next key is page 2
                    callback.a(body.data, null, 2);
                    loadState.i(LoadState.LOADED);
                } else {
                    loadState.i(LoadState.ERROR);
                }

            }

            @Override
            public void a(s.d_2<Wrappers.Paginated<User>> call, Throwable t) {
                loadState.i(LoadState.ERROR);
            }
        });
    }

    /**
     * Each a() call builds a fresh source and stores it in sourceLiveData, which therefore holds
     * the most recently built one.
     */
    public static class SuggestedUsersFactory extends d.y.e_2.a<Integer, User> {
        public d.r.t<SuggestedUsersSource> sourceLiveData = new d.r.t<>();

        @Override
        public d.y.e_2<Integer, User> a() {
            SuggestedUsersSource source = new SuggestedUsersSource();
            sourceLiveData.i(source);
            return source;
        }
    }
}

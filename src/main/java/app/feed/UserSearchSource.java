package app.feed;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.api.UserService;
import app.filter.LoadState;
import s.a0;

/**
 * Pages through searchUsers results for one query. The keys are page numbers, with 1 for the first
 * load and one higher for each later load.
 */
public class UserSearchSource extends d.y.h_2<Integer, User> {
    public final d.r.t<LoadState> loadState;
    /**
     * Fixed at construction, so searching for something else needs a new source.
     */
    public final String query;

    public UserSearchSource(String query) {
        this.loadState = new d.r.t<>(LoadState.IDLE);
        this.query = query;
    }


    @Override
    public void k(d.y.h_2.f_2<Integer> params, d.y.h_2.a<Integer, User> callback) {
        loadState.i(LoadState.LOADING);

        UserService api = MainApplication.handlerRegistry.a(UserService.class);
        // Every later page repeats the same query with the page number it was given.
        s.d_2<Wrappers.Paginated<User>> call = api.searchUsers(query, params.a);

        call.F(new s.f_2<Wrappers.Paginated<User>>() {
            @Override
            public void b(s.d_2<Wrappers.Paginated<User>> call, a0<Wrappers.Paginated<User>> response) {

                int onNetworkCallFinishedResponseCode = response.a.i;

                // An unsuccessful response.a() here, or a failure reported to a(), sets ERROR and
                // leaves callback uncalled.
                if (response.a()) {
                    Wrappers.Collection<User> body = response.b;
                    // Loading page 2 hands on key 3, whether or not body.data has any items.
                    callback.a(body.data, params.a + 1);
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
        s.d_2<Wrappers.Paginated<User>> call = api.searchUsers(query, 1);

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

    public static class UserSearchFactory extends d.y.e_2.a<Integer, User> {
        public d.r.t<UserSearchSource> sourceLiveData = new d.r.t<>();
        /**
         * Not final. A new value reaches only sources built by later a() calls, not the one
         * already in sourceLiveData.
         */
        public String query;

        public UserSearchFactory(String query) {
            this.query = query;
        }


        /**
         * Builds a source with the query as it is now, and publishes it in sourceLiveData before
         * returning it.
         */
        @Override
        public d.y.e_2<Integer, User> a() {
            UserSearchSource source = new UserSearchSource(query);
            sourceLiveData.i(source);
            return source;
        }
    }
}

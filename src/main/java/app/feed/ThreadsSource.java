package app.feed;

import android.annotation.SuppressLint;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.api.UserService;
import app.filter.LoadState;
import s.a0;

/**
 * Pages through getThreads. The keys are page numbers: m loads page 1, and each k call loads the
 * page after the one it was given.
 */
@SuppressLint("LongLogTag")
public class ThreadsSource extends d.y.h_2<Integer, com.zenmemex.shortvideos.data.models.Thread> {
    /**
     * Begins at IDLE. LOADING is set before each call, then LOADED or ERROR when it returns, so
     * the last value reflects the newest load.
     */
    public final d.r.t<LoadState> loadState = new d.r.t<LoadState>(LoadState.IDLE);

    @Override
    public void k(d.y.h_2.f_2<Integer> params, d.y.h_2.a<Integer, com.zenmemex.shortvideos.data.models.Thread> callback) {

        loadState.i(LoadState.LOADING);

        UserService api = MainApplication.handlerRegistry.a(UserService.class);
        s.d_2<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>> call = api.getThreads(params.a);

        call.F(new s.f_2<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>>() {
            @Override
            public void b(s.d_2<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>> call, a0<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>> response) {

                int onNetworkCallFinishedResponseCode = response.a.i;

                // A call that returned but whose response.a() is false only sets ERROR, and the
                // items are never handed to callback.
                if (response.a()) {
                    // Wrappers.Paginated must stay assignable to Wrappers.Collection for this
                    // assignment to compile.
                    Wrappers.Collection<com.zenmemex.shortvideos.data.models.Thread> body = response.b;
                    // params.a + 1 is used even when body.data is empty, so a load of page 5
                    // always offers page 6 next.
                    callback.a(body.data, params.a + 1);
                    loadState.i(LoadState.LOADED);
                } else {
                    loadState.i(LoadState.ERROR);
                }

            }

            @Override
            public void a(s.d_2<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>> call, Throwable t) {
                // A thrown failure ends in the same ERROR state as an unsuccessful response, so
                // observers cannot tell the two apart from loadState.
                loadState.i(LoadState.ERROR);
            }
        });
    }

    @Override
    public void l(d.y.h_2.f_2<Integer> params, d.y.h_2.a<Integer, com.zenmemex.shortvideos.data.models.Thread> callback) {

    }

    @Override
    public void m(d.y.h_2.e_2<Integer> params, d.y.h_2.c_2<Integer, com.zenmemex.shortvideos.data.models.Thread> callback) {

        loadState.i(LoadState.LOADING);

        UserService api = MainApplication.handlerRegistry.a(UserService.class);
        s.d_2<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>> call = api.getThreads(1);

        call.F(new s.f_2<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>>() {
            @Override
            public void b(s.d_2<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>> call, a0<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>> response) {

                int onNetworkCallFinishedResponseCode = response.a.i;

                if (response.a()) {
                    Wrappers.Collection<com.zenmemex.shortvideos.data.models.Thread> body = response.b;
                    // no previous page; the next key is page 2
                    callback.a(body.data, null, 2);
                    loadState.i(LoadState.LOADED);
                } else {
                    loadState.i(LoadState.ERROR);
                }

            }

            @Override
            public void a(s.d_2<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>> call, Throwable t) {
                loadState.i(LoadState.ERROR);
            }
        });
    }

    /**
     * Every a() call makes a new ThreadsSource and publishes it in sourceLiveData. The loadState
     * of that newest source is the one that follows current loads.
     */
    public static class ThreadsFactory extends d.y.e_2.a<Integer, com.zenmemex.shortvideos.data.models.Thread> {
        public d.r.t<ThreadsSource> sourceLiveData = new d.r.t<>();

        @Override
        public d.y.e_2<Integer, com.zenmemex.shortvideos.data.models.Thread> a() {
            ThreadsSource source = new ThreadsSource();
            sourceLiveData.i(source);
            return source;
        }
    }
}

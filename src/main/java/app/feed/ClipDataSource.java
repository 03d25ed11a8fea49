package app.feed;

import android.os.Bundle;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.data.models.Wrappers;

import java.util.Collections;

import app.api.UserService;
import app.filter.LoadState;
import s.a0;

/**
 * Item-keyed source of clips: each key is a clip id, and the search filters come from args.
 */
public class ClipDataSource extends d.y.f_2 {
    public static class ClipDataSourceFactory extends d.y.e_2.a<Integer, Clip> {
        public Bundle args;
        public d.r.t<ClipDataSource> sourceLiveData = new d.r.t<>();

        /**
         * The same Bundle goes to every source this factory creates.
         */
        public ClipDataSourceFactory(Bundle args) { this.args = args; }

        @Override
        public d.y.e_2<Integer, Clip> a() {
            ClipDataSource clipDataSource = new ClipDataSource(args);

            sourceLiveData.i(clipDataSource);
            return clipDataSource;
        }
    }

    /**
     * Keys read: mine, q, liked, saved, following, user, song, languages, sections, hashtags,
     * count; missing booleans read false and missing ints read 0.
     */
    public final Bundle args;
    public final d.r.t<LoadState> loadState = new d.r.t<>(LoadState.IDLE);

    public ClipDataSource(Bundle args) { this.args = args; }

    @Override
    public Object k(Object item) { return ((Clip)item).id; }

    @Override
    public void l(final d.y.f_2.f_3 params, final d.y.f_2.a callback) {
        loadState.i(LoadState.LOADING);
        // Load paginated data, increasing the successive page for a given loadAfter value
        UserService userService = MainApplication.handlerRegistry.a(UserService.class);
        // Only the slot holding the key differs between the three loads: the 15th argument here,
        // the 14th when loading before, and the 13th for the initial load.
        s.d_2<Wrappers.Paginated<Clip>> call = userService.searchClips(
                args.getBoolean("mine"), args.getString("q"), args.getBoolean("liked"), args.getBoolean("saved"), args.getBoolean("following"),
                args.getInt("user"), args.getInt("song"), args.getStringArrayList("languages"), args.getIntegerArrayList("sections"), args.getStringArrayList("hashtags"),
                null, null, null, null, (Integer) params.a, null, args.getInt("count"));

        call.F(new s.f_2<Wrappers.Paginated<Clip>>() {
            @Override
            public void b(s.d_2<Wrappers.Paginated<Clip>> call, a0<Wrappers.Paginated<Clip>> response) {
                int statusCode = response.a.i;
                if (response.a()) {
                    Wrappers.Collection<Clip> page = response.b;

                    callback.a(page.data);
                    loadState.i(LoadState.LOADED);
                } else loadState.i(LoadState.ERROR);
            }
            @Override
            public void a(s.d_2<Wrappers.Paginated<Clip>> call, Throwable t) {
                loadState.i(LoadState.ERROR);
            }
        });
    }

    @Override
    public void m(final d.y.f_2.f_3 params, final d.y.f_2.a callback) {
        loadState.i(LoadState.LOADING);
        // Load paginated data, increasing the successive page for a loadBefore value
        UserService userService = MainApplication.handlerRegistry.a(UserService.class);
        s.d_2<Wrappers.Paginated<Clip>> call = userService.searchClips(
                args.getBoolean("mine"), args.getString("q"), args.getBoolean("liked"), args.getBoolean("saved"), args.getBoolean("following"),
                args.getInt("user"), args.getInt("song"), args.getStringArrayList("languages"), args.getIntegerArrayList("sections"), args.getStringArrayList("hashtags"),
                null, null, null, (Integer) params.a, null, null, args.getInt("count"));


        call.F(new s.f_2<Wrappers.Paginated<Clip>>() {
            @Override
            public void b(s.d_2<Wrappers.Paginated<Clip>> call, a0<Wrappers.Paginated<Clip>> response) {
                int statusCode = response.a.i;
                if (response.a()) {
                    Wrappers.Collection<Clip> page = response.b;
                    // The order is reversed before delivery, so a response of A, B, C is handed
                    // over as C, B, A.
                    Collections.reverse(page.data);

                    callback.a(page.data);
                    loadState.i(LoadState.LOADED);
                } else loadState.i(LoadState.ERROR);
            }
            @Override
            public void a(s.d_2<Wrappers.Paginated<Clip>> call, Throwable t) {
                loadState.i(LoadState.ERROR);
            }
        });
    }

    @Override
    public void n(final d.y.f_2.e_2 params, final d.y.f_2.c_2 callback) {
        this.loadState.i(LoadState.LOADING);

        // Load paginated data, loading again the first page
        UserService userService = MainApplication.handlerRegistry.a(UserService.class);
        s.d_2<Wrappers.Paginated<Clip>> call = userService.searchClips(
                args.getBoolean("mine"), args.getString("q"), args.getBoolean("liked"), args.getBoolean("saved"), args.getBoolean("following"),
                args.getInt("user"), args.getInt("song"), args.getStringArrayList("languages"), args.getIntegerArrayList("sections"), args.getStringArrayList("hashtags"),
                null, null, (Integer) params.a, null, null, null, args.getInt("count"));

        call.F(new s.f_2<Wrappers.Paginated<Clip>>() {
            @Override
            public void b(s.d_2<Wrappers.Paginated<Clip>> call, a0<Wrappers.Paginated<Clip>> response) {
                int statusCode = response.a.i;
                if (response.a()) {
                    Wrappers.Collection<Clip> page = response.b;

                    callback.a(page.data);
                    loadState.i(LoadState.LOADED);
                } else loadState.i(LoadState.ERROR);
            }
            @Override
            public void a(s.d_2<Wrappers.Paginated<Clip>> call, Throwable t) {
                loadState.i(LoadState.ERROR);
            }
        });
    }


}

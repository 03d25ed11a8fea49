package app.feed;

import android.annotation.SuppressLint;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.ArticleSection;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.api.UserService;
import app.filter.LoadState;
import s.a0;

@SuppressLint("LongLogTag")
public class SectionDataSource extends d.y.h_2<Integer, ArticleSection> {
    public static class SectionDataSourceFactory extends d.y.e_2.a<Integer, ArticleSection> {
        public d.r.t<SectionDataSource> sourceLiveData = new d.r.t<>();
        public SectionDataSourceFactory() { }

        @Override
        public d.y.e_2<Integer, ArticleSection> a() {
            SectionDataSource sectionDataSource = new SectionDataSource();

            sourceLiveData.i(sectionDataSource);
            return sectionDataSource;
        }
    }

    public final d.r.t<LoadState> loadState = new d.r.t<>(LoadState.IDLE);

    public SectionDataSource() { }

    @Override
    public void l(d.y.h_2.f_2<Integer> params, d.y.h_2.a<Integer, ArticleSection> callback) {
        // Does nothing; this callback is never invoked.
        return;
    }

    @Override
    public void k(final d.y.h_2.f_2<Integer> params, final d.y.h_2.a<Integer, ArticleSection> callback) {
        loadState.i(LoadState.LOADING);
        // Load paginated data, increasing the successive page for a given loadAfter value
        UserService userService = MainApplication.handlerRegistry.a(UserService.class);
        // Only the page number is sent; the page size is left to the server.
        s.d_2<Wrappers.Paginated<ArticleSection>> call = userService.searchArticleSections(null, params.a);

        call.F(new s.f_2<Wrappers.Paginated<ArticleSection>>() {
            @Override
            public void b(s.d_2<Wrappers.Paginated<ArticleSection>> call, a0<Wrappers.Paginated<ArticleSection>> response) {
                int statusCode = response.a.i;
                if (response.a()) {
                    Wrappers.Collection<ArticleSection> page = response.b;

                    // The next key is this page plus one, and it is passed only on success.
                    callback.a(page.data, params.a + 1);
                    loadState.i(LoadState.LOADED);
                } else loadState.i(LoadState.ERROR);
            }
            @Override
            public void a(s.d_2<Wrappers.Paginated<ArticleSection>> call, Throwable t) {
                loadState.i(LoadState.ERROR);
            }
        });
    }


    @Override
    public void m(final d.y.h_2.e_2<Integer> params, final d.y.h_2.c_2<Integer, ArticleSection> callback) {
        loadState.i(LoadState.LOADING);

        // Load paginated data, loading again the first page
        UserService userService = MainApplication.handlerRegistry.a(UserService.class);
        // The initial load always asks for page 1.
        s.d_2<Wrappers.Paginated<ArticleSection>> call = userService.searchArticleSections(null, 1);

        call.F(new s.f_2<Wrappers.Paginated<ArticleSection>>() {
            @Override
            public void b(s.d_2<Wrappers.Paginated<ArticleSection>> call, a0<Wrappers.Paginated<ArticleSection>> response) {
                int statusCode = response.a.i;
                if (response.a()) {
                    Wrappers.Collection<ArticleSection> page = response.b;

                    // No earlier page (null); the next key is 2.
                    callback.a(page.data, null, 2);
                    loadState.i(LoadState.LOADED);
                } else loadState.i(LoadState.ERROR);
            }
            @Override
            public void a(s.d_2<Wrappers.Paginated<ArticleSection>> call, Throwable t) {
                loadState.i(LoadState.ERROR);
            }
        });
    }
}

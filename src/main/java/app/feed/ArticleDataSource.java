package app.feed;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.Article;
import com.zenmemex.shortvideos.data.models.Wrappers;

import java.util.ArrayList;

import app.api.UserService;
import app.filter.LoadState;
import s.a0;

/**
 * Page-keyed source of articles; the key is the page number, and the initial load starts at 1.
 */
public class ArticleDataSource extends d.y.h_2<Integer, Article> {
    public static class ArticleDataSourceFactory extends d.y.e_2.a<Integer, Article> {
        public final boolean appendAd;
        public final int pageSize;
        public d.r.t<ArticleDataSource> sourceLiveData = new d.r.t<>();
        /**
         * The constructor leaves this field unset, so every new source receives whatever it holds,
         * null until assigned.
         */
        public Iterable<Integer> ids = null;
        public ArticleDataSourceFactory(Iterable<Integer> ids, boolean appendAd, int pageSize) {
            this.appendAd = appendAd; this.pageSize = pageSize;
        }

        @Override
        public d.y.e_2<Integer, Article> a() {
            // A fresh source is published each time so observers can watch its loadState.
            ArticleDataSource articleDataSource = new ArticleDataSource(ids, appendAd, pageSize);

            sourceLiveData.i(articleDataSource);
            return articleDataSource;
        }
    }

    public final boolean appendAd;
    public final int pageSize;
    /**
     * Starts IDLE; every load sets LOADING, then LOADED or ERROR.
     */
    public final d.r.t<LoadState> loadState = new d.r.t<>(LoadState.IDLE);
    public final Iterable<Integer> ids;

    public ArticleDataSource(Iterable<Integer> ids, boolean appendAd, int pageSize) {
        this.ids = ids;
        this.appendAd = appendAd; this.pageSize = pageSize;
    }

    @Override
    public void l(d.y.h_2.f_2<Integer> params, d.y.h_2.a<Integer, Article> callback) {
        // Does nothing; this callback is never invoked.
        return;
    }

    @Override
    public void k(final d.y.h_2.f_2<Integer> params, final d.y.h_2.a<Integer, Article> callback) {
        loadState.i(LoadState.LOADING);
        // Load paginated data, increasing the successive page for a given loadAfter value
        UserService userService = MainApplication.handlerRegistry.a(UserService.class);
        // Requests the page number held in params.a, pageSize items per page.
        s.d_2<Wrappers.Paginated<Article>> call = userService.searchArticles(null, ids, params.a, pageSize);

        call.F(new s.f_2<Wrappers.Paginated<Article>>() {
            @Override
            public void b(s.d_2<Wrappers.Paginated<Article>> call, a0<Wrappers.Paginated<Article>> response) {
                int statusCode = response.a.i;
                if (response.a()) {
                    Wrappers.Collection<Article> page = response.b;

                    // Should we append an Ad entity to the Articles list?
                    if (appendAd && page.data.size() == pageSize) {
                        // Only a full page gets the ad placeholder (id -1): with pageSize 20, 20
                        // results become 21 items, while 19 results get none.
                        ArrayList<Article> articlesWithAd = new ArrayList<Article>(page.data);

                        Article adArticle = new Article(); adArticle.id = -1; adArticle.ad = true;
                        articlesWithAd.add(adArticle);

                        // The next key is the current page plus one, so page 3 leads to page 4.
                        callback.a(articlesWithAd, params.a + 1);
                    } else callback.a(page.data, params.a + 1);
                    loadState.i(LoadState.LOADED);
                } else loadState.i(LoadState.ERROR);
            }
            @Override
            public void a(s.d_2<Wrappers.Paginated<Article>> call, Throwable t) {
                loadState.i(LoadState.ERROR);
            }
        });
    }

    @Override
    public void m(final d.y.h_2.e_2<Integer> params, final d.y.h_2.c_2<Integer, Article> callback) {
        loadState.i(LoadState.LOADING);

        // Load paginated data, loading again the first page
        UserService userService = MainApplication.handlerRegistry.a(UserService.class);
        // The initial load always asks for page 1.
        s.d_2<Wrappers.Paginated<Article>> call = userService.searchArticles(null, ids, 1, pageSize);

        call.F(new s.f_2<Wrappers.Paginated<Article>>() {
            @Override
            public void b(s.d_2<Wrappers.Paginated<Article>> call, a0<Wrappers.Paginated<Article>> response) {
                int statusCode = response.a.i;
                if (response.a()) {
                    Wrappers.Collection<Article> page = response.b;

                    // Should we append an Ad entity to the Articles list?
                    if (appendAd && page.data.size() == pageSize) {
                        ArrayList<Article> articlesWithAd = new ArrayList<Article>(page.data);

                        Article adArticle = new Article(); adArticle.id = -1; adArticle.ad = true;
                        articlesWithAd.add(adArticle);

                        // No earlier page (null); the next key is 2 because this was page 1.
                        callback.a(articlesWithAd, null, 2);
                    } else callback.a(page.data, null, 2);
                    loadState.i(LoadState.LOADED);
                } else loadState.i(LoadState.ERROR);
            }
            @Override
            public void a(s.d_2<Wrappers.Paginated<Article>> call, Throwable t) {
                loadState.i(LoadState.ERROR);
            }
        });
    }

}

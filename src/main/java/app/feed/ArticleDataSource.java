/*
 * Loads articles page by page from the user service into the paging library, with a new source for
 * each refresh. The factory builds each source with the current section filter, page size and ad
 * flag. It posts that source to sourceLiveData so observers can reach the live source's loadState.
 * loadInitial fetches page 1 and hands paging the key 2. Each loadAfter fetches the page held in
 * its key and hands back that key plus one, while loadBefore does nothing. When ads are on, a full
 * page gets one placeholder ad entry appended.
 */
package app.feed;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.Article;
import com.zenmemex.shortvideos.data.models.Wrappers;

import java.util.ArrayList;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import app.api.UserService;
import app.filter.LoadState;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleDataSource extends PageKeyedDataSource<Integer, Article> {
    public static class ArticleDataSourceFactory extends DataSource.Factory<Integer, Article> {
        public final boolean appendAd;
        public final int pageSize;
        /**
         * Receives each source that create() makes. postValue delivers it on the main thread a
         * moment later, so getValue can still return the previous source just after create()
         * returns.
         */
        public MutableLiveData<ArticleDataSource> sourceLiveData = new MutableLiveData<>();
        /** The sections every new source filters by; null for all. */
        public Iterable<Integer> sectionIds = null;
        public ArticleDataSourceFactory(Iterable<Integer> sectionIds, boolean appendAd, int pageSize) {
            this.sectionIds = sectionIds;
            this.appendAd = appendAd; this.pageSize = pageSize;
        }

        /** The sections the next sources filter by; the current one keeps its own. */
        public void setSections(Iterable<Integer> sectionIds) {
            // Takes effect only through create(), so call invalidate() afterwards to make paging
            // build a source that filters by these sections.
            this.sectionIds = sectionIds;
        }

        /** Drops the current source, if there is one, so paging loads again from page 1. */
        public void invalidate() {
            ArticleDataSource source = sourceLiveData.getValue();
            if (source != null) {
                source.invalidate();
            }
        }

        @Override
        public DataSource<Integer, Article> create() {
            // Each call gives a fresh source holding the factory's current sectionIds reference,
            // ad flag and page size. Paging calls this again after every invalidation.
            ArticleDataSource articleDataSource = new ArticleDataSource(sectionIds, appendAd, pageSize);

            sourceLiveData.postValue(articleDataSource);
            return articleDataSource;
        }
    }

    public final boolean appendAd;
    public final int pageSize;
    /**
     * Status for this source only: it starts at IDLE, turns LOADING at each request and ends
     * LOADED or ERROR. A source made after invalidation starts again at IDLE, so observers must
     * follow sourceLiveData to see the current one.
     */
    public final MutableLiveData<LoadState> loadState = new MutableLiveData<>(LoadState.IDLE);
    public final Iterable<Integer> sectionIds;

    public ArticleDataSource(Iterable<Integer> sectionIds, boolean appendAd, int pageSize) {
        this.sectionIds = sectionIds;
        this.appendAd = appendAd; this.pageSize = pageSize;
    }

    @Override
    public void loadBefore(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, Article> callback) {
        // Never calls the callback, so nothing is loaded in front of page 1 and the list only
        // grows forward.
        return;
    }

    @Override
    public void loadAfter(final PageKeyedDataSource.LoadParams<Integer> params, final PageKeyedDataSource.LoadCallback<Integer, Article> callback) {
        loadState.postValue(LoadState.LOADING);
        // Load paginated data, increasing the successive page for a given loadAfter value
        UserService userService = MainApplication.handlerRegistry.get(UserService.class);
        // Requests the page number held in params.key, pageSize items per page.
        Call<Wrappers.Paginated<Article>> call = userService.searchArticles(null, sectionIds, params.key, pageSize);

        call.enqueue(new Callback<Wrappers.Paginated<Article>>() {
            @Override
            public void onResponse(Call<Wrappers.Paginated<Article>> call, Response<Wrappers.Paginated<Article>> response) {
                // A non-2xx reply posts ERROR without calling the callback, so paging receives no
                // page for this key.
                if (response.isSuccessful()) {
                    Wrappers.Collection<Article> page = response.body();

                    // Should we append an Ad entity to the Articles list?
                    if (appendAd && page.data.size() == pageSize) {
                        // Only a page of exactly pageSize items gets the ad. For example, with
                        // pageSize 10 a page of 10 becomes 11 entries with the ad last, while a
                        // short page of 7 passes through untouched.
                        ArrayList<Article> articlesWithAd = new ArrayList<Article>(page.data);

                        // The placeholder is told apart from real articles by id -1 and the ad
                        // flag.
                        Article adArticle = new Article(); adArticle.id = -1; adArticle.ad = true;
                        articlesWithAd.add(adArticle);

                        // The next key is the requested page plus one, with or without the ad: key
                        // 3 fetches page 3 and hands back 4.
                        callback.onResult(articlesWithAd, params.key + 1);
                    } else callback.onResult(page.data, params.key + 1);
                    loadState.postValue(LoadState.LOADED);
                } else loadState.postValue(LoadState.ERROR);
            }
            @Override
            public void onFailure(Call<Wrappers.Paginated<Article>> call, Throwable t) {
                // Network or conversion failures only change loadState; the callback is never
                // called for this key.
                loadState.postValue(LoadState.ERROR);
            }
        });
    }

    @Override
    public void loadInitial(final PageKeyedDataSource.LoadInitialParams<Integer> params, final PageKeyedDataSource.LoadInitialCallback<Integer, Article> callback) {
        loadState.postValue(LoadState.LOADING);

        // Load paginated data, loading again the first page
        UserService userService = MainApplication.handlerRegistry.get(UserService.class);
        // Always asks for page 1, whatever the initial key or load size in params; the page size
        // comes from the factory.
        Call<Wrappers.Paginated<Article>> call = userService.searchArticles(null, sectionIds, 1, pageSize);

        call.enqueue(new Callback<Wrappers.Paginated<Article>>() {
            @Override
            public void onResponse(Call<Wrappers.Paginated<Article>> call, Response<Wrappers.Paginated<Article>> response) {
                if (response.isSuccessful()) {
                    Wrappers.Collection<Article> page = response.body();

                    // Should we append an Ad entity to the Articles list?
                    if (appendAd && page.data.size() == pageSize) {
                        ArrayList<Article> articlesWithAd = new ArrayList<Article>(page.data);

                        Article adArticle = new Article(); adArticle.id = -1; adArticle.ad = true;
                        articlesWithAd.add(adArticle);

                        // The previous key is null to match the empty loadBefore, and next key 2
                        // makes the first loadAfter ask for page 2.
                        callback.onResult(articlesWithAd, null, 2);
                    } else callback.onResult(page.data, null, 2);
                    loadState.postValue(LoadState.LOADED);
                } else loadState.postValue(LoadState.ERROR);
            }
            @Override
            public void onFailure(Call<Wrappers.Paginated<Article>> call, Throwable t) {
                loadState.postValue(LoadState.ERROR);
            }
        });
    }

}

/*
 * Loads article sections from the user service page by page for the paging library, with no
 * filter. Each refresh gets a new source from the factory, which posts it to sourceLiveData so
 * observers can watch that source's loadState. Loading starts at page 1, and each later load
 * fetches the page in its key and hands back the next number; loadBefore does nothing. Only a page
 * number is sent, so the page size is left to the service.
 */
package app.feed;

import android.annotation.SuppressLint;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.ArticleSection;
import com.zenmemex.shortvideos.data.models.Wrappers;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import app.api.UserService;
import app.filter.LoadState;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("LongLogTag")
public class SectionDataSource extends PageKeyedDataSource<Integer, ArticleSection> {
    public static class SectionDataSourceFactory extends DataSource.Factory<Integer, ArticleSection> {
        public MutableLiveData<SectionDataSource> sourceLiveData = new MutableLiveData<>();
        public SectionDataSourceFactory() { }

        @Override
        public DataSource<Integer, ArticleSection> create() {
            SectionDataSource sectionDataSource = new SectionDataSource();

            sourceLiveData.postValue(sectionDataSource);
            return sectionDataSource;
        }
    }

    /**
     * Starts at IDLE, turns LOADING at each request and ends LOADED or ERROR. A new source starts
     * again at IDLE.
     */
    public final MutableLiveData<LoadState> loadState = new MutableLiveData<>(LoadState.IDLE);

    public SectionDataSource() { }

    @Override
    public void loadBefore(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, ArticleSection> callback) {
        // Never calls the callback, so the list never extends in front of page 1.
        return;
    }

    @Override
    public void loadAfter(final PageKeyedDataSource.LoadParams<Integer> params, final PageKeyedDataSource.LoadCallback<Integer, ArticleSection> callback) {
        loadState.postValue(LoadState.LOADING);
        // Load paginated data, increasing the successive page for a given loadAfter value
        UserService userService = MainApplication.handlerRegistry.get(UserService.class);
        // The first argument is always null and the second is the page number from the key.
        Call<Wrappers.Paginated<ArticleSection>> call = userService.searchArticleSections(null, params.key);

        call.enqueue(new Callback<Wrappers.Paginated<ArticleSection>>() {
            @Override
            public void onResponse(Call<Wrappers.Paginated<ArticleSection>> call, Response<Wrappers.Paginated<ArticleSection>> response) {
                if (response.isSuccessful()) {
                    Wrappers.Collection<ArticleSection> page = response.body();

                    // The next key is always this page plus one: page 2 hands back 3, even when
                    // the page came back empty.
                    callback.onResult(page.data, params.key + 1);
                    loadState.postValue(LoadState.LOADED);
                } else loadState.postValue(LoadState.ERROR);
            }
            @Override
            public void onFailure(Call<Wrappers.Paginated<ArticleSection>> call, Throwable t) {
                // Transport failures only post ERROR; paging gets no result for this key.
                loadState.postValue(LoadState.ERROR);
            }
        });
    }


    @Override
    public void loadInitial(final PageKeyedDataSource.LoadInitialParams<Integer> params, final PageKeyedDataSource.LoadInitialCallback<Integer, ArticleSection> callback) {
        loadState.postValue(LoadState.LOADING);

        // Load paginated data, loading again the first page
        UserService userService = MainApplication.handlerRegistry.get(UserService.class);
        // Always page 1, regardless of params.
        Call<Wrappers.Paginated<ArticleSection>> call = userService.searchArticleSections(null, 1);

        call.enqueue(new Callback<Wrappers.Paginated<ArticleSection>>() {
            @Override
            public void onResponse(Call<Wrappers.Paginated<ArticleSection>> call, Response<Wrappers.Paginated<ArticleSection>> response) {
                if (response.isSuccessful()) {
                    Wrappers.Collection<ArticleSection> page = response.body();

                    // The previous key is null and the next key is 2, so the first loadAfter asks
                    // for page 2.
                    callback.onResult(page.data, null, 2);
                    loadState.postValue(LoadState.LOADED);
                } else loadState.postValue(LoadState.ERROR);
            }
            @Override
            public void onFailure(Call<Wrappers.Paginated<ArticleSection>> call, Throwable t) {
                loadState.postValue(LoadState.ERROR);
            }
        });
    }
}

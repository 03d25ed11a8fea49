/*
 * An abstract page-keyed source in which subclasses supply only request(). load() posts LOADING,
 * enqueues the request with the registry's UserService, and passes a successful body to a
 * PageHandler. That handler forwards the page to the matching paging callback, and LOADED or ERROR
 * is posted when the call returns.
 */
package app.feed;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.api.UserService;
import app.filter.LoadState;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pages through one paged endpoint (keys are page numbers from 1); its state tells how the latest
 * request went. Failed pages leave the list as it is.
 */
public abstract class PagedRequestSource<T> extends PageKeyedDataSource<Integer, T> {
    public final MutableLiveData<LoadState> state = new MutableLiveData<>(LoadState.IDLE);

    /** The request for one page. */
    protected abstract Call<Wrappers.Paginated<T>> request(UserService api, int page);

    /**
     * Lets loadInitial and loadAfter share load() while each hands the page to its own callback
     * type.
     */
    private interface PageHandler<T> {
        void onPage(Wrappers.Paginated<T> page);
    }

    @Override
    public void loadInitial(PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, T> callback) {
        // The previous key is null and the next key is always 2, whatever page 1 contains.
        load(1, page -> callback.onResult(page.data, null, 2));
    }

    @Override
    public void loadBefore(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, T> callback) {
    }

    @Override
    public void loadAfter(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, T> callback) {
        // Example: key 2 gives that page's data with next key 3, and the next key does not depend
        // on the page's size.
        load(params.key, page -> callback.onResult(page.data, params.key + 1));
    }

    private void load(int page, PageHandler<T> handler) {
        state.postValue(LoadState.LOADING);
        request(MainApplication.handlerRegistry.get(UserService.class), page).enqueue(new Callback<Wrappers.Paginated<T>>() {
            @Override
            public void onResponse(Call<Wrappers.Paginated<T>> call, Response<Wrappers.Paginated<T>> response) {
                if (response.isSuccessful()) {
                    // The handler runs before LOADED is posted, so the page already reaches paging
                    // when the state changes.
                    handler.onPage(response.body());
                    state.postValue(LoadState.LOADED);
                } else {
                    state.postValue(LoadState.ERROR);
                }
            }

            @Override
            public void onFailure(Call<Wrappers.Paginated<T>> call, Throwable t) {
                // Network and conversion failures are reported with the same ERROR state as
                // non-2xx responses.
                state.postValue(LoadState.ERROR);
            }
        });
    }
}

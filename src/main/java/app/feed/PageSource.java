package app.feed;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.Wrappers;

import java.util.List;

import app.api.UserService;
import app.filter.LoadState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pages through one paginated endpoint by page number, like ThreadsSource: page 1 first, then the
 * next one until a page comes back empty.
 */
public abstract class PageSource<T> extends PageKeyedDataSource<Integer, T> {
    /** IDLE, then LOADING before each call and LOADED or ERROR when it returns. */
    public final MutableLiveData<LoadState> loadState = new MutableLiveData<>(LoadState.IDLE);

    /** The request for one page. */
    protected abstract Call<Wrappers.Paginated<T>> page(UserService api, int page);

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, T> callback) {
        // Starts at page 1 with no previous key.
        load(1, callback, null);
    }

    @Override
    public void loadAfter(LoadParams<Integer> params, LoadCallback<Integer, T> callback) {
        // params.key is the next key handed out with the previous page.
        load(params.key, null, callback);
    }

    /**
     * The list grows only forward, so nothing is loaded before the first page.
     */
    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, T> callback) {
    }

    private void load(int number, LoadInitialCallback<Integer, T> initial, LoadCallback<Integer, T> after) {
        // LOADING is posted for every page, not just the first.
        loadState.postValue(LoadState.LOADING);
        page(MainApplication.handlerRegistry.get(UserService.class), number).enqueue(new Callback<Wrappers.Paginated<T>>() {
            @Override
            public void onResponse(Call<Wrappers.Paginated<T>> call, Response<Wrappers.Paginated<T>> response) {
                if (response.isSuccessful()) {
                    // body() is taken as non-null on a successful reply.
                    List<T> data = response.body().data;
                    // An empty page ends the list.
                    Integer next = data.isEmpty() ? null : number + 1;
                    // Exactly one of initial and after is non-null. loadInitial passes the first
                    // and loadAfter the second.
                    if (initial != null) initial.onResult(data, null, next);
                    else after.onResult(data, next);
                    // LOADED is posted only after the rows are handed over.
                    loadState.postValue(LoadState.LOADED);
                } else {
                    // On a non-2xx reply or a failure the callback is left uncalled and only the
                    // state changes.
                    loadState.postValue(LoadState.ERROR);
                }
            }

            @Override
            public void onFailure(Call<Wrappers.Paginated<T>> call, Throwable t) {
                loadState.postValue(LoadState.ERROR);
            }
        });
    }

    /** Makes a new source on each create() and publishes it in source, so refresh can invalidate it. */
    public abstract static class Factory<T> extends DataSource.Factory<Integer, T> {
        public final MutableLiveData<PageSource<T>> source = new MutableLiveData<>();

        protected abstract PageSource<T> make();

        @Override
        public DataSource<Integer, T> create() {
            // A new source on each create(), because an invalidated DataSource cannot be reused.
            PageSource<T> made = make();
            // postValue is used because create() may run off the main thread.
            source.postValue(made);
            return made;
        }
    }
}

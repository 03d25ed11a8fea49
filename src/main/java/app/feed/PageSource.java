package app.feed;

import androidx.annotation.NonNull;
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
 * A server list read one numbered page at a time from page 1; an empty page ends it. Each load
 * sets LOADING, then LOADED or ERROR.
 */
public abstract class PageSource<T> extends PageKeyedDataSource<Integer, T> {
    public final MutableLiveData<LoadState> loadState = new MutableLiveData<>(LoadState.IDLE);

    /** The request for one page. */
    protected abstract Call<Wrappers.Paginated<T>> page(UserService api, int page);

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, T> callback) {
        load(1, new PageCallback() {
            @Override
            void onPage(Wrappers.Paginated<T> page) {
                callback.onResult(page.data, null, page.data.isEmpty() ? null : 2);
            }
        });
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, T> callback) {
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, T> callback) {
        load(params.key, new PageCallback() {
            @Override
            void onPage(Wrappers.Paginated<T> page) {
                callback.onResult(page.data, page.data.isEmpty() ? null : params.key + 1);
            }
        });
    }

    private void load(int number, PageCallback callback) {
        loadState.postValue(LoadState.LOADING);
        page(MainApplication.handlerRegistry.get(UserService.class), number).enqueue(callback);
    }

    /** Hands a successful page on, then sets LOADED; anything else sets ERROR. */
    private abstract class PageCallback implements Callback<Wrappers.Paginated<T>> {
        abstract void onPage(Wrappers.Paginated<T> page);

        @Override
        public void onResponse(Call<Wrappers.Paginated<T>> call, Response<Wrappers.Paginated<T>> response) {
            if (response.isSuccessful()) {
                onPage(response.body());
                loadState.postValue(LoadState.LOADED);
            } else {
                loadState.postValue(LoadState.ERROR);
            }
        }

        @Override
        public void onFailure(Call<Wrappers.Paginated<T>> call, Throwable t) {
            loadState.postValue(LoadState.ERROR);
        }
    }
}

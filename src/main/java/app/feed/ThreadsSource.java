package app.feed;

import android.annotation.SuppressLint;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.Wrappers;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import app.api.UserService;
import app.filter.LoadState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pages through getThreads. The keys are page numbers: loadInitial loads page 1, and each
 * loadAfter call loads the page after the one it was given.
 */
@SuppressLint("LongLogTag")
public class ThreadsSource extends PageKeyedDataSource<Integer, com.zenmemex.shortvideos.data.models.Thread> {
    /**
     * Begins at IDLE. LOADING is set before each call, then LOADED or ERROR when it returns, so
     * the last value reflects the newest load.
     */
    public final MutableLiveData<LoadState> loadState = new MutableLiveData<LoadState>(LoadState.IDLE);

    @Override
    public void loadAfter(LoadParams<Integer> params, LoadCallback<Integer, com.zenmemex.shortvideos.data.models.Thread> callback) {

        loadState.postValue(LoadState.LOADING);

        UserService api = MainApplication.handlerRegistry.get(UserService.class);
        Call<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>> call = api.getThreads(params.key);

        call.enqueue(new Callback<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>>() {
            @Override
            public void onResponse(Call<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>> call, Response<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>> response) {

                // A call that returned but whose response.isSuccessful() is false only sets ERROR, and the
                // items are never handed to callback.
                if (response.isSuccessful()) {
                    // Wrappers.Paginated must stay assignable to Wrappers.Collection for this
                    // assignment to compile.
                    Wrappers.Collection<com.zenmemex.shortvideos.data.models.Thread> body = response.body();
                    // params.key + 1 is used even when body.data is empty, so a load of page 5
                    // always offers page 6 next.
                    callback.onResult(body.data, params.key + 1);
                    loadState.postValue(LoadState.LOADED);
                } else {
                    loadState.postValue(LoadState.ERROR);
                }

            }

            @Override
            public void onFailure(Call<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>> call, Throwable t) {
                // A thrown failure ends in the same ERROR state as an unsuccessful response, so
                // observers cannot tell the two apart from loadState.
                loadState.postValue(LoadState.ERROR);
            }
        });
    }

    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, com.zenmemex.shortvideos.data.models.Thread> callback) {

    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, com.zenmemex.shortvideos.data.models.Thread> callback) {

        loadState.postValue(LoadState.LOADING);

        UserService api = MainApplication.handlerRegistry.get(UserService.class);
        Call<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>> call = api.getThreads(1);

        call.enqueue(new Callback<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>>() {
            @Override
            public void onResponse(Call<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>> call, Response<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>> response) {

                if (response.isSuccessful()) {
                    Wrappers.Collection<com.zenmemex.shortvideos.data.models.Thread> body = response.body();
                    // no previous page; the next key is page 2
                    callback.onResult(body.data, null, 2);
                    loadState.postValue(LoadState.LOADED);
                } else {
                    loadState.postValue(LoadState.ERROR);
                }

            }

            @Override
            public void onFailure(Call<Wrappers.Paginated<com.zenmemex.shortvideos.data.models.Thread>> call, Throwable t) {
                loadState.postValue(LoadState.ERROR);
            }
        });
    }

    /**
     * Every create() call makes a new ThreadsSource and publishes it in sourceLiveData. The loadState
     * of that newest source is the one that follows current loads.
     */
    public static class ThreadsFactory extends DataSource.Factory<Integer, com.zenmemex.shortvideos.data.models.Thread> {
        public MutableLiveData<ThreadsSource> sourceLiveData = new MutableLiveData<>();

        @Override
        public DataSource<Integer, com.zenmemex.shortvideos.data.models.Thread> create() {
            ThreadsSource source = new ThreadsSource();
            sourceLiveData.postValue(source);
            return source;
        }
    }
}

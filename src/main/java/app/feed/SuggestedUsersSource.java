/*
 * Feeds the paging library with pages of suggested users taken from getSuggestedUsers. Each load
 * reports its progress by posting LOADING and then LOADED or ERROR to the source's own loadState.
 * The nested factory builds a new source for each create() call and publishes it, so observers can
 * follow the loadState of the newest source.
 */
package app.feed;

import android.annotation.SuppressLint;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.User;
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
 * Loads suggested users one page at a time. The keys are page numbers: loadInitial starts at 1, and each loadAfter
 * call asks for one page higher.
 */
@SuppressLint("LongLogTag")
public class SuggestedUsersSource extends PageKeyedDataSource<Integer, User> {
    /**
     * It starts at IDLE and is updated with postValue, because paging loads can run off the main
     * thread. When several values are posted before the main thread runs, observers see only the
     * last one.
     */
    public final MutableLiveData<LoadState> loadState = new MutableLiveData<LoadState>(LoadState.IDLE);

    @Override
    public void loadAfter(LoadParams<Integer> params, LoadCallback<Integer, User> callback) {

        loadState.postValue(LoadState.LOADING);

        // The service is looked up on every load rather than kept in a field.
        UserService api = MainApplication.handlerRegistry.get(UserService.class);
        Call<Wrappers.Paginated<User>> call = api.getSuggestedUsers(params.key);

        call.enqueue(new Callback<Wrappers.Paginated<User>>() {
            @Override
            public void onResponse(Call<Wrappers.Paginated<User>> call, Response<Wrappers.Paginated<User>> response) {

                // A false response.isSuccessful() and a failed call both end in ERROR, and callback is not
                // called then.
                if (response.isSuccessful()) {
                    Wrappers.Collection<User> body = response.body();
                    // The next key is always the current key plus one, even when data is empty.
                    // For example, a load of page 3 offers page 4 next.
                    callback.onResult(body.data, params.key + 1);
                    loadState.postValue(LoadState.LOADED);
                } else {
                    loadState.postValue(LoadState.ERROR);
                }

            }

            @Override
            public void onFailure(Call<Wrappers.Paginated<User>> call, Throwable t) {
                // A network or parsing failure sets ERROR and, as with an unsuccessful response,
                // leaves the callback uncalled.
                loadState.postValue(LoadState.ERROR);
            }
        });
    }

    /**
     * loadInitial passes a null previous key, so the paging library has no earlier page to request
     * here.
     */
    @Override
    public void loadBefore(LoadParams<Integer> params, LoadCallback<Integer, User> callback) {

    }

    @Override
    public void loadInitial(LoadInitialParams<Integer> params, LoadInitialCallback<Integer, User> callback) {

        loadState.postValue(LoadState.LOADING);

        UserService api = MainApplication.handlerRegistry.get(UserService.class);
        // The first load always asks for page 1. The requested size and placeholders in params are
        // not used.
        Call<Wrappers.Paginated<User>> call = api.getSuggestedUsers(1);

        call.enqueue(new Callback<Wrappers.Paginated<User>>() {
            @Override
            public void onResponse(Call<Wrappers.Paginated<User>> call, Response<Wrappers.Paginated<User>> response) {

                if (response.isSuccessful()) {
                    Wrappers.Collection<User> body = response.body();
                    // no previous page; the next key is page 2
                    callback.onResult(body.data, null, 2);
                    loadState.postValue(LoadState.LOADED);
                } else {
                    loadState.postValue(LoadState.ERROR);
                }

            }

            @Override
            public void onFailure(Call<Wrappers.Paginated<User>> call, Throwable t) {
                loadState.postValue(LoadState.ERROR);
            }
        });
    }

    /**
     * Each create() call builds a fresh source and stores it in sourceLiveData, which therefore holds
     * the most recently built one.
     */
    public static class SuggestedUsersFactory extends DataSource.Factory<Integer, User> {
        public MutableLiveData<SuggestedUsersSource> sourceLiveData = new MutableLiveData<>();

        @Override
        public DataSource<Integer, User> create() {
            SuggestedUsersSource source = new SuggestedUsersSource();
            // postValue is used because create() may be called off the main thread. Observers then
            // switch to this source's loadState.
            sourceLiveData.postValue(source);
            return source;
        }
    }
}

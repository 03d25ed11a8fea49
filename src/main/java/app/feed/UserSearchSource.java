/*
 * Pages through user search results for one fixed query string by calling searchUsers page by
 * page. The page numbers work as in the other page-keyed sources: page 1 first, then one higher on
 * each loadAfter. Progress is posted to loadState as LOADING, then LOADED or ERROR. The nested
 * factory keeps a changeable query, hands it to each new source and publishes that source so
 * observers can watch its loadState.
 */
package app.feed;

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
 * Each instance serves one query, and a different query needs a new instance from the factory.
 */
public class UserSearchSource extends PageKeyedDataSource<Integer, User> {
    /**
     * The state is set in the constructor, so each source begins at IDLE, independent of earlier
     * sources.
     */
    public final MutableLiveData<LoadState> loadState;
    /**
     * The query is final, so every page a source loads uses the same search text.
     */
    public final String query;

    public UserSearchSource(String query) {
        this.loadState = new MutableLiveData<>(LoadState.IDLE);
        this.query = query;
    }


    @Override
    public void loadAfter(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, User> callback) {
        loadState.postValue(LoadState.LOADING);

        UserService api = MainApplication.handlerRegistry.get(UserService.class);
        // params.key is the page number that the previous onResult call handed out as its next
        // key.
        Call<Wrappers.Paginated<User>> call = api.searchUsers(query, params.key);

        call.enqueue(new Callback<Wrappers.Paginated<User>>() {
            @Override
            public void onResponse(Call<Wrappers.Paginated<User>> call, Response<Wrappers.Paginated<User>> response) {

                // An unsuccessful response here, or a failure reported to onFailure(), sets ERROR and
                // leaves callback uncalled.
                if (response.isSuccessful()) {
                    Wrappers.Collection<User> body = response.body();
                    // With key 2 the next key is 3. An empty page still offers a next key, so the
                    // paging library may ask again.
                    callback.onResult(body.data, params.key + 1);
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
     * The initial load gives no previous key, so this method is never needed and delivers nothing.
     */
    @Override
    public void loadBefore(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, User> callback) {

    }

    @Override
    public void loadInitial(PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, User> callback) {

        loadState.postValue(LoadState.LOADING);

        UserService api = MainApplication.handlerRegistry.get(UserService.class);
        // The first request always uses page 1 and ignores the size hints in params.
        Call<Wrappers.Paginated<User>> call = api.searchUsers(query, 1);

        call.enqueue(new Callback<Wrappers.Paginated<User>>() {
            @Override
            public void onResponse(Call<Wrappers.Paginated<User>> call, Response<Wrappers.Paginated<User>> response) {

                // When the response fails, only ERROR is posted and onResult is not called, so the
                // initial load delivers no items.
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
     * The factory owns the query that each source it creates will use. sourceLiveData lets the UI
     * reach the current source.
     */
    public static class UserSearchFactory extends DataSource.Factory<Integer, User> {
        public MutableLiveData<UserSearchSource> sourceLiveData = new MutableLiveData<>();
        /**
         * Not final. A new value reaches only sources built by later create() calls, not the one
         * already in sourceLiveData.
         */
        public String query;

        public UserSearchFactory(String query) {
            this.query = query;
        }


        @Override
        public DataSource<Integer, User> create() {
            // The query is read at creation time, so each source keeps the query the factory held
            // when that source was built.
            UserSearchSource source = new UserSearchSource(query);
            sourceLiveData.postValue(source);
            return source;
        }
    }
}

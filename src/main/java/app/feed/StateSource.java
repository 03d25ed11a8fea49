package app.feed;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PageKeyedDataSource;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.Hashtag;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.api.UserService;
import app.filter.LoadState;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The hashtags matching one query, page by page (keys are page numbers from 1); its state tells
 * how the latest request went.
 */
public class StateSource extends PageKeyedDataSource<Integer, Hashtag> {
    public final MutableLiveData<LoadState> state = new MutableLiveData<>(LoadState.IDLE);
    public final String query;

    public StateSource(String query) {
        this.query = query;
    }

    @Override
    public void loadInitial(PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, Hashtag> callback) {
        load(1, new HashtagsCallback() {
            @Override
            void onPage(Wrappers.Paginated<Hashtag> page) {
                callback.onResult(page.data, null, 2);
            }
        });
    }

    @Override
    public void loadBefore(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, Hashtag> callback) {
    }

    @Override
    public void loadAfter(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, Hashtag> callback) {
        load(params.key, new HashtagsCallback() {
            @Override
            void onPage(Wrappers.Paginated<Hashtag> page) {
                callback.onResult(page.data, params.key + 1);
            }
        });
    }

    private void load(int page, HashtagsCallback callback) {
        state.postValue(LoadState.LOADING);
        UserService api = MainApplication.handlerRegistry.get(UserService.class);
        api.searchHashtags(query, page).enqueue(callback);
    }

    /** Hands a successful page on and sets the state. */
    private abstract class HashtagsCallback implements Callback<Wrappers.Paginated<Hashtag>> {
        abstract void onPage(Wrappers.Paginated<Hashtag> page);

        @Override
        public void onResponse(Call<Wrappers.Paginated<Hashtag>> call, Response<Wrappers.Paginated<Hashtag>> response) {
            if (response.isSuccessful()) {
                onPage(response.body());
                state.postValue(LoadState.LOADED);
            } else {
                state.postValue(LoadState.ERROR);
            }
        }

        @Override
        public void onFailure(Call<Wrappers.Paginated<Hashtag>> call, Throwable t) {
            state.postValue(LoadState.ERROR);
        }
    }
}

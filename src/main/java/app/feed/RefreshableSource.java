package app.feed;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.ClipSection;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.api.UserService;
import app.filter.LoadState;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The clip sections of the discover tab, page by page (keys are page numbers from 1). Swiping to
 * refresh invalidates it, and the factory builds a new one.
 */
public class RefreshableSource extends PageKeyedDataSource<Integer, ClipSection> {
    public final MutableLiveData<LoadState> state = new MutableLiveData<>(LoadState.IDLE);

    @Override
    public void loadInitial(PageKeyedDataSource.LoadInitialParams<Integer> params, PageKeyedDataSource.LoadInitialCallback<Integer, ClipSection> callback) {
        load(1, new SectionsCallback() {
            @Override
            void onPage(Wrappers.Paginated<ClipSection> page) {
                callback.onResult(page.data, null, 2);
            }
        });
    }

    @Override
    public void loadBefore(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, ClipSection> callback) {
    }

    @Override
    public void loadAfter(PageKeyedDataSource.LoadParams<Integer> params, PageKeyedDataSource.LoadCallback<Integer, ClipSection> callback) {
        load(params.key, new SectionsCallback() {
            @Override
            void onPage(Wrappers.Paginated<ClipSection> page) {
                callback.onResult(page.data, params.key + 1);
            }
        });
    }

    private void load(int page, SectionsCallback callback) {
        state.postValue(LoadState.LOADING);
        UserService api = MainApplication.handlerRegistry.get(UserService.class);
        api.searchClipSections(null, page).enqueue(callback);
    }

    /** Hands a successful page on and sets the state; errors leave the list as it is. */
    private abstract class SectionsCallback implements Callback<Wrappers.Paginated<ClipSection>> {
        abstract void onPage(Wrappers.Paginated<ClipSection> page);

        @Override
        public void onResponse(Call<Wrappers.Paginated<ClipSection>> call, Response<Wrappers.Paginated<ClipSection>> response) {
            if (response.isSuccessful()) {
                onPage(response.body());
                state.postValue(LoadState.LOADED);
            } else {
                state.postValue(LoadState.ERROR);
            }
        }

        @Override
        public void onFailure(Call<Wrappers.Paginated<ClipSection>> call, Throwable t) {
            state.postValue(LoadState.ERROR);
        }
    }

    public static class Factory extends DataSource.Factory<Integer, ClipSection> {
        public final MutableLiveData<RefreshableSource> sourceLiveData = new MutableLiveData<>();

        @Override
        public DataSource<Integer, ClipSection> create() {
            RefreshableSource source = new RefreshableSource();
            sourceLiveData.postValue(source);
            return source;
        }
    }
}

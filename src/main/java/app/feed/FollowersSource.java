package app.feed;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.api.UserService;
import app.filter.LoadState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The followers of a user (following false) or the users they follow (following true), one page
 * at a time from page 1. An empty page ends the list.
 */
public class FollowersSource extends PageKeyedDataSource<Integer, User> {
    public final MutableLiveData<LoadState> loadState = new MutableLiveData<>(LoadState.IDLE);
    public final int user;
    public final boolean following;

    public FollowersSource(int user, boolean following) {
        this.user = user;
        this.following = following;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, User> callback) {
        load(1, new PageCallback() {
            @Override
            void onPage(Wrappers.Paginated<User> page) {
                callback.onResult(page.data, null, page.data.isEmpty() ? null : 2);
            }
        });
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, User> callback) {
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, User> callback) {
        load(params.key, new PageCallback() {
            @Override
            void onPage(Wrappers.Paginated<User> page) {
                callback.onResult(page.data, page.data.isEmpty() ? null : params.key + 1);
            }
        });
    }

    private void load(int page, PageCallback callback) {
        loadState.postValue(LoadState.LOADING);
        MainApplication.handlerRegistry.get(UserService.class).getFollowers(user, following, page).enqueue(callback);
    }

    /** Hands a successful page on, then sets LOADED; anything else sets ERROR. */
    private abstract class PageCallback implements Callback<Wrappers.Paginated<User>> {
        abstract void onPage(Wrappers.Paginated<User> page);

        @Override
        public void onResponse(Call<Wrappers.Paginated<User>> call, Response<Wrappers.Paginated<User>> response) {
            if (response.isSuccessful()) {
                onPage(response.body());
                loadState.postValue(LoadState.LOADED);
            } else {
                loadState.postValue(LoadState.ERROR);
            }
        }

        @Override
        public void onFailure(Call<Wrappers.Paginated<User>> call, Throwable t) {
            loadState.postValue(LoadState.ERROR);
        }
    }

    public static class Factory extends DataSource.Factory<Integer, User> {
        public final MutableLiveData<FollowersSource> sourceLiveData = new MutableLiveData<>();
        public final int user;
        public final boolean following;

        public Factory(int user, boolean following) {
            this.user = user;
            this.following = following;
        }

        @Override
        public DataSource<Integer, User> create() {
            FollowersSource source = new FollowersSource(user, following);
            sourceLiveData.postValue(source);
            return source;
        }
    }
}

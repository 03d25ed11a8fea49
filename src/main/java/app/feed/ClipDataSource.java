/*
 * Loads clips for the paging library, keyed by clip id, so the list can grow in both directions
 * around a starting clip. Every request sends the same search filters, read from the Bundle given
 * to the factory. The key goes in a different argument slot for the initial, later and earlier
 * loads. Each source publishes its own loadState, and the factory posts every new source to
 * sourceLiveData so observers can follow the current one.
 */
package app.feed;

import android.os.Bundle;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.data.models.Wrappers;

import java.util.Collections;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.ItemKeyedDataSource;

import app.api.UserService;
import app.filter.LoadState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClipDataSource extends ItemKeyedDataSource<Integer, Clip> {
    public static class ClipDataSourceFactory extends DataSource.Factory<Integer, Clip> {
        /**
         * Each source keeps this same Bundle object and reads it on every load, so editing its
         * entries also changes later requests of the current source. Assigning a new Bundle here
         * only reaches sources made afterwards.
         */
        public Bundle args;
        public MutableLiveData<ClipDataSource> sourceLiveData = new MutableLiveData<>();

        public ClipDataSourceFactory(Bundle args) { this.args = args; }

        @Override
        public DataSource<Integer, Clip> create() {
            ClipDataSource clipDataSource = new ClipDataSource(args);

            sourceLiveData.postValue(clipDataSource);
            return clipDataSource;
        }
    }

    public final Bundle args;
    /**
     * Starts at IDLE; each load posts LOADING and then LOADED or ERROR. All three loads share this
     * one field, so a later request can overwrite the state of one still in flight.
     */
    public final MutableLiveData<LoadState> loadState = new MutableLiveData<>(LoadState.IDLE);

    public ClipDataSource(Bundle args) { this.args = args; }

    /**
     * Paging uses this id as the key of the neighbouring load: the last clip's id for loadAfter
     * and the first clip's id for loadBefore.
     */
    @Override
    public Integer getKey(Clip item) { return item.id; }

    @Override
    public void loadAfter(final LoadParams<Integer> params, final LoadCallback<Clip> callback) {
        loadState.postValue(LoadState.LOADING);
        // Load paginated data, increasing the successive page for a given loadAfter value
        UserService userService = MainApplication.handlerRegistry.get(UserService.class);
        // Missing Bundle entries fall back to Bundle defaults: false for the flags, 0 for user,
        // song and count, and null for q and the lists. params.key, the last loaded clip's id,
        // goes in the fifteenth argument.
        Call<Wrappers.Paginated<Clip>> call = userService.searchClips(
                args.getBoolean("mine"), args.getString("q"), args.getBoolean("liked"), args.getBoolean("saved"), args.getBoolean("following"),
                args.getInt("user"), args.getInt("song"), args.getStringArrayList("languages"), args.getIntegerArrayList("sections"), args.getStringArrayList("hashtags"),
                null, null, null, null, params.key, null, args.getInt("count"));

        call.enqueue(new Callback<Wrappers.Paginated<Clip>>() {
            @Override
            public void onResponse(Call<Wrappers.Paginated<Clip>> call, Response<Wrappers.Paginated<Clip>> response) {
                if (response.isSuccessful()) {
                    Wrappers.Collection<Clip> page = response.body();

                    // The page is passed on as received; an empty list tells paging there is
                    // nothing more in this direction.
                    callback.onResult(page.data);
                    loadState.postValue(LoadState.LOADED);
                } else loadState.postValue(LoadState.ERROR);
            }
            @Override
            public void onFailure(Call<Wrappers.Paginated<Clip>> call, Throwable t) {
                // Failures only change loadState; the callback is never called, so paging receives
                // nothing for this key.
                loadState.postValue(LoadState.ERROR);
            }
        });
    }

    @Override
    public void loadBefore(final LoadParams<Integer> params, final LoadCallback<Clip> callback) {
        loadState.postValue(LoadState.LOADING);
        // Load paginated data, increasing the successive page for a loadBefore value
        UserService userService = MainApplication.handlerRegistry.get(UserService.class);
        // Uses the same filters, but the first loaded clip's id goes in the fourteenth argument.
        Call<Wrappers.Paginated<Clip>> call = userService.searchClips(
                args.getBoolean("mine"), args.getString("q"), args.getBoolean("liked"), args.getBoolean("saved"), args.getBoolean("following"),
                args.getInt("user"), args.getInt("song"), args.getStringArrayList("languages"), args.getIntegerArrayList("sections"), args.getStringArrayList("hashtags"),
                null, null, null, params.key, null, null, args.getInt("count"));


        call.enqueue(new Callback<Wrappers.Paginated<Clip>>() {
            @Override
            public void onResponse(Call<Wrappers.Paginated<Clip>> call, Response<Wrappers.Paginated<Clip>> response) {
                if (response.isSuccessful()) {
                    Wrappers.Collection<Clip> page = response.body();
                    // Reversed in place before handing over, so the clip received first ends up
                    // directly before the current first item and the clip received last is placed
                    // furthest up.
                    Collections.reverse(page.data);

                    callback.onResult(page.data);
                    loadState.postValue(LoadState.LOADED);
                } else loadState.postValue(LoadState.ERROR);
            }
            @Override
            public void onFailure(Call<Wrappers.Paginated<Clip>> call, Throwable t) {
                loadState.postValue(LoadState.ERROR);
            }
        });
    }

    @Override
    public void loadInitial(final LoadInitialParams<Integer> params, final LoadInitialCallback<Clip> callback) {
        this.loadState.postValue(LoadState.LOADING);

        // Load paginated data, loading again the first page
        UserService userService = MainApplication.handlerRegistry.get(UserService.class);
        // requestedInitialKey is the clip id to start from, or null when paging has none, as on a
        // first load. It goes in the thirteenth argument, and the page size comes from count
        // rather than params.
        Call<Wrappers.Paginated<Clip>> call = userService.searchClips(
                args.getBoolean("mine"), args.getString("q"), args.getBoolean("liked"), args.getBoolean("saved"), args.getBoolean("following"),
                args.getInt("user"), args.getInt("song"), args.getStringArrayList("languages"), args.getIntegerArrayList("sections"), args.getStringArrayList("hashtags"),
                null, null, params.requestedInitialKey, null, null, null, args.getInt("count"));

        call.enqueue(new Callback<Wrappers.Paginated<Clip>>() {
            @Override
            public void onResponse(Call<Wrappers.Paginated<Clip>> call, Response<Wrappers.Paginated<Clip>> response) {
                if (response.isSuccessful()) {
                    Wrappers.Collection<Clip> page = response.body();

                    callback.onResult(page.data);
                    loadState.postValue(LoadState.LOADED);
                } else loadState.postValue(LoadState.ERROR);
            }
            @Override
            public void onFailure(Call<Wrappers.Paginated<Clip>> call, Throwable t) {
                loadState.postValue(LoadState.ERROR);
            }
        });
    }


}

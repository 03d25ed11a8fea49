/*
 * A page-keyed paging source for song search. loadInitial requests page 1 and loadAfter requests
 * the page named by its key. Both go through load(), which looks up UserService in the registry
 * and enqueues searchSongs. Each result's next key is the following page, or null once a page
 * comes back empty. Factory makes a fresh source on every create() from the current query and a
 * copy of the selected sections, then posts it in sourceLiveData.
 */
package app.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import app.api.UserService;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.Song;
import com.zenmemex.shortvideos.data.models.Wrappers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pages through searchSongs for one query and one set of sections. The keys are page numbers; an
 * empty page ends the list.
 */
public class SongSearchHandle extends PageKeyedDataSource<Integer, Song> {
    public final String query;
    public final List<Integer> sections;

    public SongSearchHandle(String query, List<Integer> sections) {
        this.query = query;
        this.sections = sections;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, Song> callback) {
        // The previous key passed to onResult is null because loadBefore never loads anything.
        load(1, new Callback<Wrappers.Paginated<Song>>() {
            @Override
            public void onResponse(@NonNull Call<Wrappers.Paginated<Song>> call, @NonNull Response<Wrappers.Paginated<Song>> response) {
                if (response.isSuccessful()) {
                    List<Song> songs = response.body().data;
                    // Example: songs on page 1 give next key 2, and zero songs give null, which
                    // stops paging.
                    callback.onResult(songs, null, songs.isEmpty() ? null : 2);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Wrappers.Paginated<Song>> call, @NonNull Throwable t) {
            }
        });
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Song> callback) {
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, Song> callback) {
        load(params.key, new Callback<Wrappers.Paginated<Song>>() {
            @Override
            public void onResponse(@NonNull Call<Wrappers.Paginated<Song>> call, @NonNull Response<Wrappers.Paginated<Song>> response) {
                if (response.isSuccessful()) {
                    List<Song> songs = response.body().data;
                    // Example: a non-empty page 3 gives next key 4.
                    callback.onResult(songs, songs.isEmpty() ? null : params.key + 1);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Wrappers.Paginated<Song>> call, @NonNull Throwable t) {
            }
        });
    }

    private void load(int page, Callback<Wrappers.Paginated<Song>> callback) {
        // The lookup happens on each load, and HandlerRegistry.get throws IllegalStateException
        // when nothing is registered for UserService.
        UserService api = MainApplication.handlerRegistry.get(UserService.class);
        api.searchSongs(query, sections, page).enqueue(callback);
    }

    /**
     * Makes a search with the query as it is now and the sections selected now, and publishes it in
     * sourceLiveData.
     */
    public static class Factory extends DataSource.Factory<Integer, Song> {
        /**
         * Uses postValue, which is allowed from any thread, because paging may call create() off
         * the main thread.
         */
        public final MutableLiveData<SongSearchHandle> sourceLiveData = new MutableLiveData<>();
        public final LiveData<List<Integer>> sections;
        /**
         * Read only inside create(), so changing it affects only sources made afterwards.
         */
        public String query;

        public Factory(LiveData<List<Integer>> sections) {
            this.sections = sections;
        }

        @NonNull
        @Override
        public DataSource<Integer, Song> create() {
            // The sections are copied so that later changes to the LiveData's list leave this
            // search as it is. getValue must not be null here, or the ArrayList copy throws
            // NullPointerException.
            SongSearchHandle search = new SongSearchHandle(query, new ArrayList<>(sections.getValue()));
            sourceLiveData.postValue(search);
            return search;
        }
    }
}

package app.feed.hashtag;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.zenmemex.shortvideos.data.models.Hashtag;

import app.feed.StateSource;

/**
 * Builds the hashtag source for the current query. A new query reaches the next source only, so
 * the current one is invalidated after the query changes.
 */
public class HashtagRepository extends DataSource.Factory<Integer, Hashtag> {
    /** The source built last. */
    public final MutableLiveData<StateSource> sourceLiveData = new MutableLiveData<>();
    public String query;

    public HashtagRepository(String query) {
        this.query = query;
    }

    @Override
    public DataSource<Integer, Hashtag> create() {
        // The query is read here, at create time. Changing it leaves the live source unchanged
        // until it is invalidated.
        StateSource source = new StateSource(query);
        // postValue, because create() runs off the main thread.
        sourceLiveData.postValue(source);
        return source;
    }
}

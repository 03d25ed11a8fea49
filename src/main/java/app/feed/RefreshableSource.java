package app.feed;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.zenmemex.shortvideos.data.models.ClipSection;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.api.UserService;
import retrofit2.Call;

/**
 * The clip sections of the discover tab, page by page. Swiping to refresh invalidates it, and the
 * factory builds a new one.
 */
public class RefreshableSource extends PagedRequestSource<ClipSection> {
    @Override
    protected Call<Wrappers.Paginated<ClipSection>> request(UserService api, int page) {
        // The page number comes from PagedRequestSource. The first argument is passed as null.
        return api.searchClipSections(null, page);
    }

    public static class Factory extends DataSource.Factory<Integer, ClipSection> {
        public final MutableLiveData<RefreshableSource> sourceLiveData = new MutableLiveData<>();

        @Override
        public DataSource<Integer, ClipSection> create() {
            RefreshableSource source = new RefreshableSource();
            // postValue, not setValue: the paging library calls create() off the main thread.
            // Observers get each new source so a refresh can invalidate it.
            sourceLiveData.postValue(source);
            return source;
        }
    }
}

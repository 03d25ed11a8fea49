package app.feed;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.zenmemex.shortvideos.data.models.Gift;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.api.UserService;

import retrofit2.Call;

/**
 * The gifts the signed-in user has received, one row per item (GiftsFragment's source; the name
 * is the one its callers use).
 */
public class ChallengesViewModel extends PageSource<Gift> {
    @Override
    protected Call<Wrappers.Paginated<Gift>> page(UserService api, int page) {
        // Page numbering and the end of the list come from PageSource.
        return api.getGifts(page);
    }

    public static class Factory extends DataSource.Factory<Integer, Gift> {
        public final MutableLiveData<ChallengesViewModel> sourceLiveData = new MutableLiveData<>();

        @Override
        public DataSource<Integer, Gift> create() {
            ChallengesViewModel created = new ChallengesViewModel();
            // The source is published so the fragment can invalidate it to refresh. postValue is
            // used because create() may run off the main thread.
            sourceLiveData.postValue(created);
            return created;
        }
    }
}

/*
 * Points PageSource's paging at the redemptions endpoint. Repository makes a new source on every
 * create() and posts it in source.
 */
package app.feed;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.zenmemex.shortvideos.data.models.Redemption;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.api.UserService;

import retrofit2.Call;

/**
 * The signed-in user's redemptions, newest first (RedemptionsFragment's source; the name is the
 * one its callers use).
 */
public class ClipsViewModel extends PageSource<Redemption> {
    @Override
    protected Call<Wrappers.Paginated<Redemption>> page(UserService api, int page) {
        // The page numbers come from PageSource: 1 first, then one more after each non-empty page.
        return api.getRedemptions(page);
    }

    public static class Repository extends DataSource.Factory<Integer, Redemption> {
        /**
         * Holds the most recently created source, posted with postValue because create() may run
         * off the main thread.
         */
        public final MutableLiveData<ClipsViewModel> source = new MutableLiveData<>();

        @Override
        public DataSource<Integer, Redemption> create() {
            ClipsViewModel created = new ClipsViewModel();
            source.postValue(created);
            return created;
        }
    }
}

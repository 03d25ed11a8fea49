/*
 * Pages the credit packs from the user service: page asks the API for one numbered page. Factory
 * makes a new source whenever paging needs one and publishes it, so the load state can be
 * followed.
 */
package app.video.common.data;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.zenmemex.shortvideos.data.models.Credit;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.api.UserService;
import app.feed.PageSource;

import retrofit2.Call;

/**
 * The credit packs on sale (WalletFragment's recharge sheet).
 */
public class CreditsDataSource extends PageSource<Credit> {
    @Override
    protected Call<Wrappers.Paginated<Credit>> page(UserService api, int page) {
        return api.getCredits(page);
    }

    /**
     * Paging calls create again after each invalidation, so sourceLiveData always ends up holding
     * the newest source.
     */
    public static class Factory extends DataSource.Factory<Integer, Credit> {
        public final MutableLiveData<CreditsDataSource> sourceLiveData = new MutableLiveData<>();

        @Override
        public DataSource<Integer, Credit> create() {
            CreditsDataSource created = new CreditsDataSource();
            // postValue works from any thread, and create may run off the main thread; observers
            // get the new source on a later main-loop pass.
            sourceLiveData.postValue(created);
            return created;
        }
    }
}

/*
 * Pages through the hashtags matching one query: the paging base class calls request with each
 * page number, and each call asks the service's hashtag search for that page.
 */
package app.feed;

import com.zenmemex.shortvideos.data.models.Hashtag;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.api.UserService;
import retrofit2.Call;

/**
 * The hashtags matching one query, page by page.
 */
public class StateSource extends PagedRequestSource<Hashtag> {
    /**
     * Final, so a different query needs a new source.
     */
    public final String query;

    public StateSource(String query) {
        this.query = query;
    }

    @Override
    protected Call<Wrappers.Paginated<Hashtag>> request(UserService api, int page) {
        return api.searchHashtags(query, page);
    }
}

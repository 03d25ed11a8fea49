package app.feed;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.zenmemex.shortvideos.data.models.User;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.api.UserService;

import retrofit2.Call;

/**
 * The followers of a user (following false) or the users they follow (following true), one page
 * at a time from page 1. An empty page ends the list.
 */
public class FollowersSource extends PageSource<User> {
    public final int user;
    /**
     * true lists the users that user follows, false lists their followers. The flag is passed
     * unchanged to getFollowers.
     */
    public final boolean following;

    public FollowersSource(int user, boolean following) {
        this.user = user;
        this.following = following;
    }

    @Override
    protected Call<Wrappers.Paginated<User>> page(UserService api, int page) {
        return api.getFollowers(user, following, page);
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
            // A fresh source with the same user and flag on every create(), since an invalidated
            // source cannot be reused.
            FollowersSource source = new FollowersSource(user, following);
            // The source is published so the list can be refreshed by invalidating it. postValue
            // works from any thread.
            sourceLiveData.postValue(source);
            return source;
        }
    }
}

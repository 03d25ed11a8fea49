package app.feed;

import androidx.lifecycle.MutableLiveData;

import com.zenmemex.shortvideos.data.models.Notification;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.api.UserService;
import app.filter.LoadState;

import retrofit2.Call;

/**
 * Despite its name, the data source of NotificationsFragment: the signed-in user's notifications,
 * newest first.
 */
public class NotificationsViewModel extends PageSource<Notification> {
    /** The load state, under the name FieldExtractor reads. */
    public final MutableLiveData<LoadState> state = loadState;

    @Override
    protected Call<Wrappers.Paginated<Notification>> page(UserService api, int page) {
        // Page numbering and the end of the list come from PageSource.
        return api.getNotifications(page);
    }

    public static class Factory extends PageSource.Factory<Notification> {
        @Override
        protected PageSource<Notification> make() {
            // A new source on every create(), so invalidating the published one reloads from page
            // 1.
            return new NotificationsViewModel();
        }
    }
}

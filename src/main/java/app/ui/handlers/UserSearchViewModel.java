package app.ui.handlers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.zenmemex.shortvideos.data.models.User;

import app.feed.UserSearchSource;
import app.filter.LoadState;

/**
 * The users found for the search query, and how the latest page load went.
 */
public class UserSearchViewModel extends ViewModel {
    public final Repository repository = new Repository();
    public final LiveData<PagedList<User>> items;
    public final LiveData<LoadState> loadState;

    /** Where the users come from: one factory whose query follows the search field. */
    public static class Repository {
        /**
         * Built with null; the search field's query is set on it later.
         */
        public final UserSearchSource.UserSearchFactory factory = new UserSearchSource.UserSearchFactory(null);
    }

    public UserSearchViewModel() {
        // Pages of 15. Without placeholders the list holds only loaded users, so getItem never
        // returns a placeholder null.
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(15).setEnablePlaceholders(false).build();
        items = new LivePagedListBuilder<>(repository.factory, config).build();
        // switchMap moves to each new source the factory publishes, dropping the previous source's
        // state.
        loadState = Transformations.switchMap(repository.factory.sourceLiveData, ConnectionNameMapper.INSTANCE);
    }
}

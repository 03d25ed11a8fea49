package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.zenmemex.shortvideos.fragments.FollowersFragment;

/**
 * Forwards each emitted value to the adapter's submitList. The value must be a PagedList, or the cast
 * throws.
 */
public final class FollowersListObserver implements Observer {
    public final FollowersFragment.FollowersAdapter adapter;

    public FollowersListObserver(FollowersFragment.FollowersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        this.adapter.submitList((PagedList) value);
    }
}

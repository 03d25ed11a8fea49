package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

/**
 * Both casts are unchecked, so a value of another type throws ClassCastException.
 */
public final class FeedPagingObserver implements Observer {
    public final HashtagSearchFragment.HashtagAdapter holder;

    public FeedPagingObserver(HashtagSearchFragment.HashtagAdapter hashtagAdapter) {
        this.holder = hashtagAdapter;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ((PagedListAdapter) this.holder).submitList((PagedList) obj);
    }
}

/*
 * Forwards each PagedList the observed LiveData emits to the hashtag adapter through submitList;
 * the adapter must be a PagedListAdapter for the cast to succeed.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

public final class FeedPagingObserver implements Observer {
    public final HashtagSearchFragment.HashtagAdapter adapter;

    public FeedPagingObserver(HashtagSearchFragment.HashtagAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        ((PagedListAdapter) this.adapter).submitList((PagedList) value);
    }
}

/*
 * Passes each paged clip list emitted by a LiveData to the DiscoverFragment's clip adapter, which
 * diffs it and displays it.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import com.zenmemex.shortvideos.fragments.DiscoverFragment;

public final class DiscoverClipListObserver implements Observer {
    public final DiscoverFragment.ClipAdapter adapter;

    public DiscoverClipListObserver(DiscoverFragment.ClipAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Forwards each emitted value unchanged to the adapter. Other value types throw ClassCastException.
     */
    @Override public final void onChanged(Object value) {
        PagedListAdapter adapter = this.adapter;
        PagedList clips = (PagedList) value;
        // A null value passes the cast and makes the adapter show an empty list.
        adapter.submitList(clips);
    }
}

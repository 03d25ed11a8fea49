/*
 * Feeds paged clip lists from a LiveData into the ClipGridFragment's clip adapter, which diffs
 * each list against the current one and displays it.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import com.zenmemex.shortvideos.fragments.ClipGridFragment;

public final class ClipGridListObserver implements Observer {
    public final ClipGridFragment.ClipAdapter adapter;

    public ClipGridListObserver(ClipGridFragment.ClipAdapter adapter) {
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

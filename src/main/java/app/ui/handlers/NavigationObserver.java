package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

public final class NavigationObserver implements Observer {
    public final GiftsFragment.GiftsAdapter adapter;

    public NavigationObserver(GiftsFragment.GiftsAdapter giftsAdapter) {
        this.adapter = giftsAdapter;
    }

    /**
     * Forwards each new PagedList value to the adapter's submitList. Other types make the cast throw.
     */
    @Override
    public final void onChanged(Object value) {
        this.adapter.submitList((PagedList) value);
    }
}

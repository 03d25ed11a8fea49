package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

public final class NavigationObserver implements Observer {
    public final GiftsFragment.GiftsAdapter holder;

    public NavigationObserver(GiftsFragment.GiftsAdapter giftsAdapter) {
        this.holder = giftsAdapter;
    }

    /**
     * Forwards each new PagedList value to the adapter's submitList. Other types make the cast throw.
     */
    @Override
    public final void onChanged(Object obj) {
        this.holder.submitList((PagedList) obj);
    }
}

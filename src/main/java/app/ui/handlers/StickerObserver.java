/*
 * Sends each paged sticker list from a LiveData into the sticker picker's adapter, which diffs it
 * against the current list and shows the result.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

public final class StickerObserver implements Observer {
    public final StickerPickerFragment.StickerAdapter adapter;

    public StickerObserver(StickerPickerFragment.StickerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Forwards each emitted value unchanged to submitList. Other value types throw ClassCastException.
     */
    @Override public final void onChanged(Object value) {
        PagedListAdapter listAdapter = this.adapter;
        PagedList list = (PagedList) value;
        listAdapter.submitList(list);
    }
}

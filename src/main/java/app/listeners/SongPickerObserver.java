/*
 * Passes each paged song list emitted by the observed data to the song picker adapter, which diffs
 * it against its current list.
 */
package app.listeners;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import com.zenmemex.shortvideos.activities.SongPickerActivity;

public final class SongPickerObserver implements Observer {
    public final SongPickerActivity.SongAdapter adapter;

    public SongPickerObserver(SongPickerActivity.SongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(final Object snapshot) {
        PagedListAdapter adapter = this.adapter;
        adapter.submitList((PagedList) snapshot);
    }
}

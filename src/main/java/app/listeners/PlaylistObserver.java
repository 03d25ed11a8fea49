/*
 * LiveData observer that forwards each emitted paged list to the held paging adapter, which diffs
 * it against the list it is showing and updates its rows.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

public final class PlaylistObserver implements Observer {
  public final PagedListAdapter adapter;

  @Override
  public final void onChanged(Object object) {
    PagedListAdapter adapter = this.adapter;
    PagedList pagedList = (PagedList) object;
    // Every emission, null included, is handed straight to submitList.
    adapter.submitList(pagedList);
  }

  public PlaylistObserver(PagedListAdapter playlistAdapter) {
    this.adapter = playlistAdapter;
  }
}

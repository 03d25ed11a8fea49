/*
 * A LiveData observer that forwards each PagedList to the redemptions adapter.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

/**
 * A value that is not a PagedList fails with ClassCastException.
 */
public final class ItemListObserver implements Observer {
  public final RedemptionsFragment.RedemptionsAdapter adapter;

  public ItemListObserver(RedemptionsFragment.RedemptionsAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onChanged(Object value) {
    PagedListAdapter listAdapter = this.adapter;
    // submitList diffs against the list already shown, and the same instance again is ignored.
    listAdapter.submitList((PagedList) value);
  }
}

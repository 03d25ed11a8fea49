/*
 * A LiveData observer that hands each new PagedList to the Discover screen's section adapter.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import com.zenmemex.shortvideos.fragments.DiscoverFragment;

public final class DiscoverObserver implements Observer {
  public final DiscoverFragment.SectionAdapter adapter;

  public DiscoverObserver(DiscoverFragment.SectionAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * A value that is not a PagedList fails with ClassCastException.
   */
  @Override
  public final void onChanged(Object value) {
    PagedListAdapter adapter = this.adapter;
    // PagedListAdapter diffs the new list against the shown one, and submitting the same instance
    // again does nothing.
    adapter.submitList((PagedList) value);
  }
}

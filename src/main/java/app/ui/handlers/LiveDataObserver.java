package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

public final class LiveDataObserver implements Observer {

  public final SearchFragment2.UserAdapter holder;

  public LiveDataObserver(SearchFragment2.UserAdapter holder) {
    this.holder = holder;
  }

  @Override
  public final void onChanged(Object value) {
    PagedListAdapter adapter = holder;
    // Each emitted value must be a PagedList, or the cast throws ClassCastException.
    PagedList snapshot = (PagedList) value;
    adapter.submitList(snapshot);
  }
}

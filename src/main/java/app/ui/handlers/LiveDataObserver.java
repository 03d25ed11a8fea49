package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

public final class LiveDataObserver implements Observer {

  public final UserSearchFragment.UserAdapter adapter;

  public LiveDataObserver(UserSearchFragment.UserAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onChanged(Object value) {
    PagedListAdapter listAdapter = adapter;
    // Each emitted value must be a PagedList, or the cast throws ClassCastException.
    PagedList snapshot = (PagedList) value;
    listAdapter.submitList(snapshot);
  }
}

package app.ui.handlers;

public final class LiveDataObserver implements d.r.u {

  public final ItemListFragment.ListItemHolderHolder holder;

  public LiveDataObserver(ItemListFragment.ListItemHolderHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onChanged(Object value) {
    d.y.k_2 adapter = holder;
    // Each emitted value must be a d.y.j_2, or the cast throws ClassCastException.
    d.y.j_2 snapshot = (d.y.j_2) value;
    adapter.a_4.d(snapshot);
  }
}

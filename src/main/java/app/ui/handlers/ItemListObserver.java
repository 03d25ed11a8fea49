package app.ui.handlers;

/**
 * A value that is not a d.y.j_2 fails with ClassCastException.
 */
public final class ItemListObserver implements d.r.u {
  public final ClipsTabFragment.ItemAdapter adapter;

  public ItemListObserver(ClipsTabFragment.ItemAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onChanged(Object value) {
    d.y.k_2 listAdapter = this.adapter;
    listAdapter.a_4.d((d.y.j_2) value);
  }
}

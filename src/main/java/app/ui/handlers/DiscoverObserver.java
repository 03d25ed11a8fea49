package app.ui.handlers;

import com.zenmemex.shortvideos.fragments.DiscoverFragment;

public final class DiscoverObserver implements d.r.u {
  public final DiscoverFragment.SectionAdapter adapter;

  public DiscoverObserver(DiscoverFragment.SectionAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * A value that is not a d.y.j_2 fails with ClassCastException.
   */
  @Override
  public final void onChanged(Object value) {
    d.y.k_2 listAdapter = this.adapter;
    listAdapter.a_4.d((d.y.j_2) value);
  }
}

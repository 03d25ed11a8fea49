package app.ui.handlers;

import com.zenmemex.shortvideos.fragments.DiscoverFragment;

public final class DiscoverObserver2 implements d.r.u {
    public final DiscoverFragment.DiscoverHolder adapter;

    public DiscoverObserver2(DiscoverFragment.DiscoverHolder adapter) {
        this.adapter = adapter;
    }

    /**
     * Forwards each emitted value unchanged to a_4. Other value types throw ClassCastException.
     */
    @Override public final void onChanged(Object object) {
        d.y.k_2 holder = this.adapter;
        d.y.j_2 l = (d.y.j_2) object;
        holder.a_4.d(l);
    }
}

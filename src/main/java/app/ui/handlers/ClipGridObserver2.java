package app.ui.handlers;

import com.zenmemex.shortvideos.fragments.ClipGridFragment;

public final class ClipGridObserver2 implements d.r.u {
    public final ClipGridFragment.ClipGridAdapter adapter;

    public ClipGridObserver2(ClipGridFragment.ClipGridAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Forwards each emitted value unchanged to a_4. Other value types throw ClassCastException.
     */
    @Override public final void onChanged(Object object) {
        d.y.k_2 adapter = this.adapter;
        d.y.j_2 l = (d.y.j_2) object;
        adapter.a_4.d(l);
    }
}

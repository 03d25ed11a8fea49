package app.ui.handlers;

import com.zenmemex.shortvideos.fragments.NotificationsFragment;

public final class NotificationsObserver2 implements d.r.u {
    public final NotificationsFragment.NotificationsHolder adapter;

    public NotificationsObserver2(NotificationsFragment.NotificationsHolder adapter) {
        this.adapter = adapter;
    }

    /**
     * Each emitted value is passed unchanged to a_4. A value of another type throws
     * ClassCastException.
     */
    @Override public final void onChanged(Object object) {
        d.y.k_2 holder = this.adapter;
        d.y.j_2 l = (d.y.j_2) object;
        holder.a_4.d(l);
    }
}

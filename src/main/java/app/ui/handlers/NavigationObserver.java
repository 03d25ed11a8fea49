package app.ui.handlers;

public final class NavigationObserver implements d.r.u {
    public final GiftsFragment.GiftsAdapter holder;

    public NavigationObserver(GiftsFragment.GiftsAdapter giftsAdapter) {
        this.holder = giftsAdapter;
    }

    /**
     * Forwards each new d.y.j_2 value to the adapter's a_4.d. Other types make the cast throw.
     */
    @Override
    public final void onChanged(Object obj) {
        this.holder.a_4.d((d.y.j_2) obj);
    }
}

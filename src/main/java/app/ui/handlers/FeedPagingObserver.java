package app.ui.handlers;

/**
 * Both casts are unchecked, so a value of another type throws ClassCastException.
 */
public final class FeedPagingObserver implements d.r.u {
    public final HashtagSearchFragment.HashtagAdapter holder;

    public FeedPagingObserver(HashtagSearchFragment.HashtagAdapter hashtagAdapter) {
        this.holder = hashtagAdapter;
    }

    @Override // d.r.u
    public final void onChanged(Object obj) {
        ((d.y.k_2) this.holder).a_4.d((d.y.j_2) obj);
    }
}

package app.ui.handlers;

import com.zenmemex.shortvideos.fragments.NewsFragment;

/**
 * Both casts are unchecked: a mismatched adapter or emitted value throws ClassCastException.
 */
public final class NewsPagingObserver implements d.r.u {
    public final NewsFragment.ArticleAdapter owner;

    public NewsPagingObserver(NewsFragment.ArticleAdapter articleAdapter) {
        this.owner = articleAdapter;
    }

    @Override // d.r.u
    public final void onChanged(Object obj) {
        ((d.y.k_2) this.owner).a_4.d((d.y.j_2) obj);
    }
}

/*
 * Forwards each PagedList the observed LiveData emits to the news ArticleAdapter through
 * submitList; the adapter must be a PagedListAdapter for the cast to succeed.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import com.zenmemex.shortvideos.fragments.NewsFragment;

public final class NewsPagingObserver implements Observer {
    public final NewsFragment.ArticleAdapter adapter;

    public NewsPagingObserver(NewsFragment.ArticleAdapter articleAdapter) {
        this.adapter = articleAdapter;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        ((PagedListAdapter) this.adapter).submitList((PagedList) value);
    }
}

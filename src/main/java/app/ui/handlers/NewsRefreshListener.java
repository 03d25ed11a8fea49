package app.ui.handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmemex.shortvideos.fragments.NewsFragment;

import app.feed.ArticleDataSource;

/**
 * Swipe-to-refresh handler that invalidates the current article data source. If no source exists
 * yet, the swipe triggers nothing here.
 */
public final class NewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NewsFragment fragment;

    public NewsRefreshListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        ArticleDataSource articleDataSource = this.fragment.viewModel.articleSource.sourceLiveData.getValue();
        if (articleDataSource != null) {
            articleDataSource.invalidate();
        }
    }
}

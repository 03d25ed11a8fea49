package app.ui.handlers;

import androidx.lifecycle.Observer;

import app.feed.SearchDataSource;

/**
 * Stores a new search query in the data source factory and notifies the current data source.
 */
public final class SearchQueryObserver implements Observer<Object> {
    public final HashtagSearchFragment owner;

    public SearchQueryObserver(HashtagSearchFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onChanged(Object value) {
        final String query = (String) value;
        final SearchDataSource.Factory factory = owner.viewModel.factory;
        // The query is stored before the current source is touched, so anything the source does
        // next sees the new value. With no source yet, only the query is stored.
        factory.query = query;
        final d.y.e_2 dataSource = factory.liveSource.d();
        if (dataSource != null) {
            dataSource.b();
        }
    }
}

package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.DataSource;

import app.feed.hashtag.HashtagRepository;

/**
 * Stores a new search query in the data source factory and notifies the current data source.
 */
public final class SearchQueryObserver implements Observer<Object> {
    public final HashtagSearchFragment fragment;

    public SearchQueryObserver(HashtagSearchFragment hashtagSearchFragment) {
        fragment = hashtagSearchFragment;
    }

    @Override
    public void onChanged(Object value) {
        final String query = (String) value;
        final HashtagRepository repository = fragment.viewModel.repository;
        // The query is stored before the current source is touched, so anything the source does
        // next sees the new value. With no source yet, only the query is stored.
        repository.query = query;
        final DataSource dataSource = repository.sourceLiveData.getValue();
        if (dataSource != null) {
            dataSource.invalidate();
        }
    }
}

/*
 * Reacts to a new search query by writing it onto the song search factory and then invalidating
 * the data source that factory last published, so paging builds a fresh source for the query.
 */
package app.listeners;

import androidx.lifecycle.Observer;
import androidx.paging.DataSource;

import com.zenmemex.shortvideos.activities.SongPickerActivity;

import app.data.SongSearchHandle;

public final class SearchQueryObserver implements Observer {
  public final SongPickerActivity activity;

  @Override
  public final void onChanged(Object object) {
    SongPickerActivity activity = this.activity;
    DataSource dataSource;
    SongSearchHandle.Factory searchFactory = activity.viewModel.searchHandle;
    // The query is stored on the factory before the current handle is invalidated.
    searchFactory.query = (String) object;
    dataSource = searchFactory.sourceLiveData.getValue();
    // Before any source has been published the value is null, and only the query is stored.
    if (dataSource != null) {
      dataSource.invalidate();
    }
  }

  public SearchQueryObserver(SongPickerActivity activity) {
    this.activity = activity;
  }
}

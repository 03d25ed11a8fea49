package app.listeners;

import androidx.lifecycle.Observer;
import androidx.paging.DataSource;

import com.zenmemex.shortvideos.activities.SongPickerActivity;

import app.data.SongSearchHandle;

/**
 * Pushes each new search query into the song search.
 */
public final class SearchQueryObserver implements Observer {
  public final SongPickerActivity activity;

  @Override
  public final void onChanged(Object object) {
    SongPickerActivity songPickerActivity = this.activity;
    DataSource songSearchHandle;
    SongSearchHandle.Factory searchHandle = songPickerActivity.viewModel.searchHandle;
    // The query is stored on the factory before the current handle is invalidated.
    searchHandle.query = (String) object;
    songSearchHandle = searchHandle.liveData.getValue();
    // There is no handle until liveData has a value. In that case the query is only stored.
    if (songSearchHandle != null) {
      songSearchHandle.invalidate();
    }
  }

  public SearchQueryObserver(SongPickerActivity songPickerActivity) {
    this.activity = songPickerActivity;
  }
}

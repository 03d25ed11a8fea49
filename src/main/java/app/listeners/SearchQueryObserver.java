package app.listeners;

import androidx.lifecycle.Observer;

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
    d.y.e_2 songSearchHandle;
    SongSearchHandle.Factory searchHandle = songPickerActivity.viewModel.searchHandle;
    // The query is stored on the factory before b() is called on the current handle.
    searchHandle.query = (String) object;
    songSearchHandle = (SongSearchHandle) searchHandle.liveData.d();
    // There is no handle until liveData has a value. In that case the query is only stored.
    if (songSearchHandle != null) {
      songSearchHandle.b();
    }
  }

  public SearchQueryObserver(SongPickerActivity songPickerActivity) {
    this.activity = songPickerActivity;
  }
}

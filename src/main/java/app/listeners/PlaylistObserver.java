package app.listeners;

import androidx.lifecycle.Observer;

import com.zenmemex.shortvideos.activities.MainActivity;

/**
 * Feeds each paged list the observer receives into the playlist adapter.
 */
public final class PlaylistObserver implements Observer {
  public final MainActivity.PlaylistAdapter listener;

  @Override
  public final void onChanged(Object object) {
    d.y.k_2 adapter = listener;
    d.y.j_2 pagedList = (d.y.j_2) object;
    // Every emission, null included, is handed straight to a_4.d.
    adapter.a_4.d(pagedList);
  }

  public PlaylistObserver(MainActivity.PlaylistAdapter playlistAdapter) {
    this.listener = playlistAdapter;
  }
}

package app.listeners;

import com.zenmemex.shortvideos.data.models.Song;

import app.filter.DiffCallback;

/**
 * Key extractor that uses a song's id.
 */
public final class SongIdExtractor implements DiffCallback.KeyExtractor {
  public static final SongIdExtractor INSTANCE = new SongIdExtractor();

  @Override
  public final Object extractKey(Object song) {
    // Any song other than a Song throws ClassCastException.
    return ((Song) song).id;
  }
}

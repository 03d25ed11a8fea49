/*
 * Shared key extractor that gives a song section's id as its key for DiffCallback comparisons.
 */
package app.listeners;

import com.zenmemex.shortvideos.data.models.SongSection;

import app.filter.DiffCallback;

public final class SongIdMapper implements DiffCallback.KeyExtractor {
    public static final SongIdMapper instance = new SongIdMapper();
    @Override
    public final Object extractKey(Object section) {
        return ((SongSection) section).id;
    }
}

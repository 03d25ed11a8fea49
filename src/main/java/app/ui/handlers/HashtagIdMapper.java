/*
 * Diffing key extractor that identifies a hashtag by its id; one shared, stateless instance.
 */
package app.ui.handlers;

import com.zenmemex.shortvideos.data.models.Hashtag;

import app.filter.DiffCallback;

public final class HashtagIdMapper implements DiffCallback.KeyExtractor {
    public static final HashtagIdMapper instance = new HashtagIdMapper();

    @Override // app.filter.DiffCallback.KeyExtractor
    public final Object extractKey(Object item) {
        return ((Hashtag) item).id;
    }
}

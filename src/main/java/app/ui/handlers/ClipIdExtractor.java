/*
 * Stateless key extractor, shared through INSTANCE, that gives DiffCallback a clip's id, so two
 * clips with the same id count as the same item.
 */
package app.ui.handlers;

import app.filter.DiffCallback;

import com.zenmemex.shortvideos.data.models.Clip;

public final class ClipIdExtractor implements DiffCallback.KeyExtractor {
    public static final ClipIdExtractor INSTANCE = new ClipIdExtractor();

    @Override // app.filter.DiffCallback.KeyExtractor
    public final Object extractKey(Object item) {
        return ((Clip) item).id;
    }
}

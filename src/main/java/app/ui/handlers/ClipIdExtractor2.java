package app.ui.handlers;

import com.zenmemex.shortvideos.data.models.Clip;

import app.filter.DiffCallback;

/**
 * Keys clips by id for diffing, so two Clip objects with equal ids count as one item.
 */
public final class ClipIdExtractor2 implements DiffCallback.KeyExtractor {
    public static final ClipIdExtractor2 INSTANCE = new ClipIdExtractor2();

    @Override // app.filter.DiffCallback.KeyExtractor
    public final Object extractKey(Object item) {
        return Integer.valueOf(((Clip) item).id);
    }
}

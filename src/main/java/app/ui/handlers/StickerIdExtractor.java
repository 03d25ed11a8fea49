/*
 * Stateless key extractor, shared through INSTANCE, that gives DiffCallback a sticker's id, so
 * stickers with equal ids match as one item.
 */
package app.ui.handlers;

import app.filter.DiffCallback;

import com.zenmemex.shortvideos.data.models.Sticker;

public final class StickerIdExtractor implements DiffCallback.KeyExtractor {
    public static final StickerIdExtractor INSTANCE = new StickerIdExtractor();

    @Override // app.filter.DiffCallback.KeyExtractor
    public final Object extractKey(Object item) {
        return ((Sticker) item).id;
    }
}

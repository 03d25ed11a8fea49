/*
 * A stateless switchMap function that returns the given sticker PageSource's loadState LiveData,
 * so the observed state follows the factory's current source.
 */
package app.ui.handlers;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

import com.zenmemex.shortvideos.data.models.Sticker;

import app.feed.PageSource;
import app.filter.LoadState;

/**
 * Maps the current sticker source to its load state, for Transformations.switchMap.
 */
public final class StickerStateMapper implements Function<PageSource<Sticker>, LiveData<LoadState>> {
    /**
     * A single shared instance, since it keeps no fields.
     */
    public static final StickerStateMapper INSTANCE = new StickerStateMapper();

    @Override
    public final LiveData<LoadState> apply(PageSource<Sticker> source) {
        return source.loadState;
    }
}

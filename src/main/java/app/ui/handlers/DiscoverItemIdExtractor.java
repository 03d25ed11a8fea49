package app.ui.handlers;

import androidx.arch.core.util.Function;

import app.feed.RefreshableSource;

/**
 * Maps a RefreshableSource to its state field. It holds no state and is shared through INSTANCE.
 */
public final class DiscoverItemIdExtractor implements Function {
    public static final DiscoverItemIdExtractor INSTANCE = new DiscoverItemIdExtractor();

    @Override
    public final Object apply(Object source) {
        return ((RefreshableSource) source).state;
    }
}

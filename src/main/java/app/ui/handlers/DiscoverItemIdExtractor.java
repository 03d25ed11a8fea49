package app.ui.handlers;

import app.feed.DiscoverItem;

/**
 * Maps a DiscoverItem to its state field. It holds no state and is shared through INSTANCE.
 */
public final class DiscoverItemIdExtractor implements d.c.a.c.a {
    public static final DiscoverItemIdExtractor INSTANCE = new DiscoverItemIdExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((DiscoverItem) obj).state;
    }
}

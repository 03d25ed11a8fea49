package app.ui.handlers;

import app.feed.Highlight;

/**
 * Maps a Highlight to its state field. It holds no state and is shared through INSTANCE.
 */
public final class HighlightValueExtractor implements d.c.a.c.a {
    public static final HighlightValueExtractor INSTANCE = new HighlightValueExtractor();

    @Override
    public final Object apply(Object obj) {
        return ((Highlight) obj).state;
    }
}

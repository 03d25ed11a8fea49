package app.ui.handlers;

import androidx.arch.core.util.Function;

import app.feed.CommentsSource;

/**
 * Maps a CommentsSource to its state field. It holds no state and is shared through INSTANCE.
 */
public final class HighlightValueExtractor implements Function {
    public static final HighlightValueExtractor INSTANCE = new HighlightValueExtractor();

    @Override
    public final Object apply(Object source) {
        return ((CommentsSource) source).state;
    }
}

package app.listeners;

import androidx.arch.core.util.Function;

import app.feed.FeedItem;

/**
 * Stateless shared mapper from a FeedItem to its value.
 */
public final class ValueExtractor implements Function {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public final Object apply(Object obj) {
        // Input that is not a FeedItem throws ClassCastException.
        return ((FeedItem) obj).value;
    }
}

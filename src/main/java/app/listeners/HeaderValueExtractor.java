package app.listeners;

import androidx.arch.core.util.Function;

import app.feed.FeedState;

/**
 * Stateless shared mapper from a FeedState to its header.
 */
public final class HeaderValueExtractor implements Function {
    public static final HeaderValueExtractor INSTANCE = new HeaderValueExtractor();

    @Override
    public final Object apply(Object obj) {
        // Input that is not a FeedState throws ClassCastException.
        return ((FeedState) obj).header;
    }
}

package app.ui.handlers;

import androidx.arch.core.util.Function;

import app.feed.ClipDataSource;

/**
 * Map a {@link ClipDataSource} object to its {@code loadState}.
 */
public final class ItemIdMapper implements Function<Object, Object> {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final ItemIdMapper instance = new ItemIdMapper();

    @Override
    public Object apply(Object source) {
        // Input must be a ClipDataSource, or the cast throws ClassCastException.
        return ((ClipDataSource) source).loadState;
    }
}

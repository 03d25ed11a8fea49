/*
 * Maps a ClipDataSource to its loadState field through one shared, stateless instance; any other
 * input type makes the cast throw.
 */
package app.ui.handlers;

import androidx.arch.core.util.Function;

import app.feed.ClipDataSource;

public final class DiscoverItemMapper implements Function {
    public static final DiscoverItemMapper instance = new DiscoverItemMapper();

    @Override
    public final Object apply(Object value) {
        ClipDataSource source = (ClipDataSource) value;
        return source.loadState;
    }
}

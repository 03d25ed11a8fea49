package app.ui.handlers;

import androidx.arch.core.util.Function;

import app.feed.RefreshableSource;

/**
 * Maps a RefreshableSource to its load state. One shared, stateless instance.
 */
public final class VideoFieldMapper implements Function {
    public static final VideoFieldMapper instance = new VideoFieldMapper();

    @Override
    public final Object apply(Object source) {
        return ((RefreshableSource) source).state;
    }
}

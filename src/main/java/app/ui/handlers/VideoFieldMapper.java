package app.ui.handlers;

import app.feed.RefreshableSource;

/**
 * Maps a RefreshableSource to its loadState. One shared, stateless instance.
 */
public final class VideoFieldMapper implements d.c.a.c.a {
    public static final VideoFieldMapper instance = new VideoFieldMapper();

    @Override // d.c.a.c.a
    public final Object apply(Object obj) {
        return ((RefreshableSource) obj).loadState;
    }
}

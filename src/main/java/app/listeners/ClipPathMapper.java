package app.listeners;

import app.feed.ClipListItem;
import d.c.a.c.a;

/**
 * Stateless mapper from a ClipListItem to its path. Any other input throws ClassCastException.
 */
public final class ClipPathMapper implements a {
    public static final ClipPathMapper INSTANCE = new ClipPathMapper();

    @Override
    public final Object apply(Object obj) {
        return ((ClipListItem) obj).path;
    }
}

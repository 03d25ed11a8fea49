package app.ui.handlers;

import app.feed.SectionDataSource;

/**
 * Maps a SectionDataSource to its loadState. One shared, stateless instance.
 */
public final class ItemValueMapper implements d.c.a.c.a {
    public static final ItemValueMapper instance = new ItemValueMapper();

    @Override // d.c.a.c.a
    public final Object apply(Object obj) {
        return ((SectionDataSource) obj).loadState;
    }
}

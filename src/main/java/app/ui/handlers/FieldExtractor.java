package app.ui.handlers;

import app.feed.NotificationsViewModel;

public final class FieldExtractor implements d.c.a.c.a {
    public static final FieldExtractor INSTANCE = new FieldExtractor();

    /**
     * Maps a NotificationsViewModel to its notifications. Other input types throw
     * ClassCastException.
     */
    @Override public final Object apply(Object object) {
        return ((NotificationsViewModel) object).notifications;
    }
}

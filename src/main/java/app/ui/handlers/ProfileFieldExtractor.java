package app.ui.handlers;

import app.feed.ProfileViewModel;

public final class ProfileFieldExtractor implements d.c.a.c.a {
    public static final ProfileFieldExtractor INSTANCE = new ProfileFieldExtractor();

    /**
     * Maps a ProfileViewModel to its fields. Other input types throw ClassCastException.
     */
    @Override public final Object apply(Object object) {
        return ((ProfileViewModel) object).fields;
    }
}

package app.ui.handlers;

import app.feed.ChallengesViewModel;

public final class ItemFieldExtractor implements d.c.a.c.a {
    public static final ItemFieldExtractor INSTANCE = new ItemFieldExtractor();

    /**
     * Maps a ChallengesViewModel to its challenges. Other input types throw ClassCastException.
     */
    @Override public final Object apply(Object object) {
        return ((ChallengesViewModel)object).challenges;
    }
}

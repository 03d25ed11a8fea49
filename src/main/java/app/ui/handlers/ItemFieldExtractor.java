package app.ui.handlers;

import androidx.arch.core.util.Function;

import app.feed.ChallengesViewModel;

public final class ItemFieldExtractor implements Function {
    public static final ItemFieldExtractor INSTANCE = new ItemFieldExtractor();

    /**
     * Maps a ChallengesViewModel (the gifts source) to its load state. Other input types throw ClassCastException.
     */
    @Override public final Object apply(Object source) {
        return ((ChallengesViewModel)source).loadState;
    }
}

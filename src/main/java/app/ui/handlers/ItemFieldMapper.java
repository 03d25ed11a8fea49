package app.ui.handlers;

import androidx.arch.core.util.Function;

import app.feed.ChallengesViewModel;

/**
 * Maps a ChallengesViewModel (the gifts source) to its load state. Any other input type fails the cast.
 */
public final class ItemFieldMapper implements Function {
    public static final ItemFieldMapper INSTANCE = new ItemFieldMapper();

    @Override
    public final Object apply(Object source) {
        return ((ChallengesViewModel) source).loadState;
    }
}

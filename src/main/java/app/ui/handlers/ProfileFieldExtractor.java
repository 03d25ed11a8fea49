package app.ui.handlers;

import androidx.arch.core.util.Function;

import app.feed.SuggestedUsersSource;

public final class ProfileFieldExtractor implements Function {
    public static final ProfileFieldExtractor INSTANCE = new ProfileFieldExtractor();

    /**
     * Maps a SuggestedUsersSource to its load state. Other input types throw ClassCastException.
     */
    @Override public final Object apply(Object source) {
        return ((SuggestedUsersSource) source).loadState;
    }
}

package app.ui.handlers;

import androidx.arch.core.util.Function;

import app.feed.NotificationsViewModel;

public final class FieldExtractor implements Function {
    public static final FieldExtractor INSTANCE = new FieldExtractor();

    /**
     * Maps a NotificationsViewModel to its load state. Other input types throw
     * ClassCastException.
     */
    @Override public final Object apply(Object viewModel) {
        return ((NotificationsViewModel) viewModel).state;
    }
}

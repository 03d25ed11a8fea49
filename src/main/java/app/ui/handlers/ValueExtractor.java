/*
 * Stateless function, shared through INSTANCE, that returns a ClipsViewModel's loadState field and
 * serves as the switchMap mapping for the redemption load state.
 */
package app.ui.handlers;

import androidx.arch.core.util.Function;

import app.feed.ClipsViewModel;

public final class ValueExtractor implements Function {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public final Object apply(Object source) {
        return ((ClipsViewModel) source).loadState;
    }
}

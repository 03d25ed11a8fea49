package app.listeners;

import androidx.arch.core.util.Function;

import app.feed.ClipDataSource;

/**
 * Stateless mapper from a ClipDataSource to its load state. Any other input throws ClassCastException.
 */
public final class ClipPathMapper implements Function {
    public static final ClipPathMapper INSTANCE = new ClipPathMapper();

    @Override
    public final Object apply(Object dataSource) {
        return ((ClipDataSource) dataSource).loadState;
    }
}

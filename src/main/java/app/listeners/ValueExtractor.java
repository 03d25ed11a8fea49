package app.listeners;

import androidx.arch.core.util.Function;

import app.feed.ArticleDataSource;

/**
 * Stateless shared mapper from an ArticleDataSource (the news feed) to its load state.
 */
public final class ValueExtractor implements Function {
    public static final ValueExtractor INSTANCE = new ValueExtractor();

    @Override
    public final Object apply(Object dataSource) {
        // Input that is not an ArticleDataSource throws ClassCastException.
        return ((ArticleDataSource) dataSource).loadState;
    }
}

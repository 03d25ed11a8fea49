package app.listeners;

import androidx.arch.core.util.Function;

import app.feed.SectionDataSource;

/**
 * Stateless shared mapper from a SectionDataSource (the news sections) to its load state.
 */
public final class HeaderValueExtractor implements Function {
    public static final HeaderValueExtractor INSTANCE = new HeaderValueExtractor();

    @Override
    public final Object apply(Object dataSource) {
        // Input that is not a SectionDataSource throws ClassCastException.
        return ((SectionDataSource) dataSource).loadState;
    }
}

/*
 * Function mapping an ArticleDataSource to its loadState field; any other input type makes the
 * cast throw.
 */
package app.ui.handlers;

import androidx.arch.core.util.Function;

import app.feed.ArticleDataSource;

public final class UserIdMapper implements Function {
    public static final UserIdMapper INSTANCE = new UserIdMapper();

    @Override
    public final Object apply(Object source) {
        return ((ArticleDataSource) source).loadState;
    }
}

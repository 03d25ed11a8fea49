/*
 * Maps a UserSearchSource to its loadState field as an androidx Function; the shared INSTANCE
 * holds no state.
 */
package app.ui.handlers;

import androidx.arch.core.util.Function;

import app.feed.UserSearchSource;

public final class ConnectionNameMapper implements Function {
    public static final ConnectionNameMapper INSTANCE = new ConnectionNameMapper();

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object source) {
        return ((UserSearchSource) source).loadState;
    }
}

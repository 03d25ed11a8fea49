package app.ui.handlers;

import app.feed.UserSearchSource;

/**
 * Stateless, so the single INSTANCE is shared; returns the source's loadState.
 */
public final class ConnectionNameMapper implements d.c.a.c.a {
    public static final ConnectionNameMapper INSTANCE = new ConnectionNameMapper();

    @Override // d.c.a.c.a
    public final Object apply(Object obj) {
        return ((UserSearchSource) obj).loadState;
    }
}

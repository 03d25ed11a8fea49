/*
 * Diff key function that returns a User's id; any other item type throws ClassCastException.
 */
package app.ui.handlers;

import app.filter.DiffCallback;

import com.zenmemex.shortvideos.data.models.User;

public final class UserIdExtractor implements DiffCallback.KeyExtractor {
    public static final UserIdExtractor INSTANCE = new UserIdExtractor();

    @Override public final Object extractKey(Object item) {
        return ((User) item).id;
    }
}

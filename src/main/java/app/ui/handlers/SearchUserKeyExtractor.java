/*
 * Returns a User's id as its diff key, so user search results are matched by id; one shared
 * instance serves every caller.
 */
package app.ui.handlers;

import app.filter.DiffCallback;
import com.zenmemex.shortvideos.data.models.User;

public final class SearchUserKeyExtractor implements DiffCallback.KeyExtractor {
    public static final SearchUserKeyExtractor instance = new SearchUserKeyExtractor();

    @Override
    public final Object extractKey(Object item) {
        return ((User) item).id;
    }
}

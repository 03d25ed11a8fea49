/*
 * Returns a Message's id as its diff key, so list diffing matches messages by id; one shared
 * instance serves every caller.
 */
package app.ui.handlers;

import app.filter.DiffCallback;
import com.zenmemex.shortvideos.data.models.Message;

public final class MessageIdMapper implements DiffCallback.KeyExtractor {
    public static final MessageIdMapper instance = new MessageIdMapper();

    @Override
    public final Object extractKey(Object item) {
        return ((Message) item).id;
    }
}

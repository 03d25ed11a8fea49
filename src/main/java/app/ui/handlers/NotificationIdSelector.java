/*
 * Supplies a notification's id as the key that DiffCallback compares items by; the shared INSTANCE
 * keeps no state.
 */
package app.ui.handlers;

import app.filter.DiffCallback;

import com.zenmemex.shortvideos.data.models.Notification;

public final class NotificationIdSelector implements DiffCallback.KeyExtractor {
    public static final NotificationIdSelector INSTANCE = new NotificationIdSelector();

    @Override // app.filter.DiffCallback.KeyExtractor
    public final Object extractKey(Object item) {
        return ((Notification) item).id;
    }
}

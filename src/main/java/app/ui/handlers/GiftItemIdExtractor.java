/*
 * Diff key function for gifts that returns the id of the item each Gift wraps. Any other input
 * type throws ClassCastException.
 */
package app.ui.handlers;

import com.zenmemex.shortvideos.data.models.Gift;

import app.filter.DiffCallback;

public final class GiftItemIdExtractor implements DiffCallback.KeyExtractor {
    public static final GiftItemIdExtractor INSTANCE = new GiftItemIdExtractor();

    @Override public final Object extractKey(Object item) {
        return ((Gift)item).item.id;
    }
}

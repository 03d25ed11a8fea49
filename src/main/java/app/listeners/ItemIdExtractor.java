/*
 * Gives diffing code each Item's id as its identity key; one shared instance is exposed as a
 * static field.
 */
package app.listeners;

import com.zenmemex.shortvideos.data.models.Item;

import app.filter.DiffCallback;

public final class ItemIdExtractor implements DiffCallback.KeyExtractor {
    public static final ItemIdExtractor instance = new ItemIdExtractor();

    public ItemIdExtractor() {

    }

    @Override
    public final Object extractKey(final Object item) {
        return ((Item) item).id;
    }
}

/*
 * Key extractor for DiffCallback that identifies a Draft by its id, so two drafts with equal ids
 * count as the same list item.
 */
package app.ui.handlers;

import com.zenmemex.shortvideos.data.entities.Draft;

import app.filter.DiffCallback;

public final class DraftFieldMapper implements DiffCallback.KeyExtractor {
    public static final DraftFieldMapper instance = new DraftFieldMapper();

    @Override
    public final Object extractKey(Object draft) {
        return ((Draft) draft).id;
    }
}

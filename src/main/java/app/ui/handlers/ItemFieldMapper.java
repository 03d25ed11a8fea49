package app.ui.handlers;

import androidx.arch.core.util.Function;

import app.feed.ItemSource;

/**
 * Maps an ItemSource to its item field. Any other input type fails the cast.
 */
public final class ItemFieldMapper implements Function {
    public static final ItemFieldMapper INSTANCE = new ItemFieldMapper();

    @Override
    public final Object apply(Object obj) {
        return ((ItemSource) obj).item;
    }
}

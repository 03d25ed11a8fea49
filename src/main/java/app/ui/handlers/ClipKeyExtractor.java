/*
 * Gives DiffCallback a key per item, namely the Clip's id boxed as an Integer; a non-Clip item
 * makes the cast throw.
 */
package app.ui.handlers;

import com.zenmemex.shortvideos.data.models.Clip;

import app.filter.DiffCallback;

public final class ClipKeyExtractor implements DiffCallback.KeyExtractor {
    public static final ClipKeyExtractor INSTANCE = new ClipKeyExtractor();

    @Override // app.filter.DiffCallback.KeyExtractor
    public final Object extractKey(Object item) {
        return Integer.valueOf(((Clip) item).id);
    }
}

package app.ui.handlers;

import app.filter.DiffCallback;

import com.zenmemex.shortvideos.data.models.Redemption;

/**
 * Returns a Redemption's id as the DiffCallback key, as used by RedemptionsAdapter. It is a shared
 * stateless instance.
 */
public final class RedemptionIdExtractor implements DiffCallback.KeyExtractor {
    public static final RedemptionIdExtractor INSTANCE = new RedemptionIdExtractor();

    @Override // app.filter.DiffCallback.KeyExtractor
    public final Object extractKey(Object item) {
        return ((Redemption) item).id;
    }
}

package app.video.common.ui;

import app.filter.DiffCallback;

import com.zenmemex.shortvideos.data.models.Credit;

/**
 * Credit packs are the same row when their ids are.
 */
public final class CreditItemCallback implements DiffCallback.KeyExtractor<Credit> {
    public static final CreditItemCallback INSTANCE = new CreditItemCallback();

    @Override
    public Object extractKey(Credit credit) {
        // The id is the key, so a pack whose price or label changes keeps its row.
        return credit.id;
    }
}

/*
 * Asks for confirmation before redeeming the gift in a GiftsFragment list row. Cancel uses the
 * shared CancelDialogClickListener. Yes is handled by a GiftRemoveClickListener bound to the
 * adapter's fragment and to this row's gift.
 */
package app.ui.handlers;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Gift;

public final class GiftRedeemClickListener implements View.OnClickListener {
    @NonNull public final GiftsFragment.GiftsAdapter adapter;
    /**
     * The gift is fixed when the listener is created, so a recycled row needs a new listener to
     * act on its new gift.
     */
    @NonNull public final Gift gift;

    public GiftRedeemClickListener(@NonNull GiftsFragment.GiftsAdapter adapter, @NonNull Gift gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    @Override public final void onClick(View view) {
        GiftsFragment.GiftsAdapter adapter = this.adapter;
        Gift gift = this.gift;
        GiftsFragment fragment = adapter.fragment;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext());
        builder.setMessage(R.string.confirmation_redeem_gift);
        builder.setNegativeButton(R.string.cancel_button, CancelDialogClickListener.INSTANCE);
        builder.setPositiveButton(R.string.yes_button, new GiftRemoveClickListener(fragment, gift));
        builder.show();
    }
}

/*
 * Dialog button handler for removing a gift. It closes the dialog, shows a blocking spinner and
 * sends a redeem request for the gift's item. The result goes to GiftRemoveCallback together with
 * the spinner.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Gift;

import androidx.fragment.app.FragmentActivity;

import app.api.UserService;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.Collections;

public final class GiftRemoveClickListener implements DialogInterface.OnClickListener {
    public final GiftsFragment fragment;
    public final Gift gift;

    public GiftRemoveClickListener(GiftsFragment giftsFragment, Gift gift) {
        this.fragment = giftsFragment;
        this.gift = gift;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        GiftsFragment giftsFragment = this.fragment;
        Gift gift = this.gift;
        // The confirmation closes before the spinner appears.
        dialogInterface.dismiss();
        FragmentActivity activity = giftsFragment.requireActivity();
        KProgressHUD progressDialog = new KProgressHUD(activity);
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setLabel(giftsFragment.getString(R.string.progress_title));
        // The user cannot cancel the spinner while the request runs.
        progressDialog.setCancellable(false);
        progressDialog.show();
        // The single item id is wrapped in a one-element list because redeemItems takes a list;
        // enqueue returns immediately.
        MainApplication.handlerRegistry.get(UserService.class).redeemItems(Collections.singletonList(gift.item.id)).enqueue(new GiftRemoveCallback(giftsFragment, progressDialog));
    }
}

/*
 * Sends a Play purchase's product id and token to the server while a progress dialog shows.
 * PurchaseVerifyCallback gets the answer together with the fragment, the dialog and the purchase.
 * run does nothing once the fragment is detached.
 */
package app.video.common.ui;

import app.api.UserService;
import app.ui.handlers.PurchaseVerifyCallback;

import com.android.billingclient.api.Purchase;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.fragments.WalletFragment;

import common.util.KeyboardHelper;

/**
 * Hands a Play purchase to the server, which checks it and credits the wallet.
 */
public final class PurchaseRunnable implements Runnable {
    public final WalletFragment fragment;
    public final Purchase purchase;

    public PurchaseRunnable(WalletFragment fragment, Purchase purchase) {
        this.fragment = fragment;
        this.purchase = purchase;
    }

    @Override
    public void run() {
        // The runnable may run after the fragment has left its activity; requireActivity would
        // then throw, so the whole call is skipped.
        if (!fragment.isAdded()) {
            return;
        }
        KProgressHUD dialog = KeyboardHelper.showProgress(fragment.requireActivity());
        // getSkus().get(0) sends the purchase's first product id, so a purchase must list at least
        // one product.
        MainApplication.handlerRegistry.get(UserService.class)
                .rechargeWalletWithIab(purchase.getSkus().get(0), purchase.getPurchaseToken())
                .enqueue(new PurchaseVerifyCallback(fragment, dialog, purchase));
    }
}

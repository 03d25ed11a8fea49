package app.video.common.ui;

import android.text.TextUtils;
import android.view.View;

import app.api.UserService;
import app.ui.handlers.WalletRedirectCallback;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.data.models.Credit;
import com.zenmemex.shortvideos.fragments.WalletFragment;

import common.util.KeyboardHelper;

/**
 * Buy button of a credit pack: a pack sold on Google Play goes through Play Billing, any other
 * pack through the server's web payment page.
 */
public final class BuyClickListener implements View.OnClickListener {
    public final WalletFragment.CreditsAdapter adapter;
    public final Credit credit;

    public BuyClickListener(WalletFragment.CreditsAdapter adapter, Credit credit) {
        this.adapter = adapter;
        this.credit = credit;
    }

    @Override
    public void onClick(View view) {
        WalletFragment fragment = adapter.fragment;
        // TextUtils.isEmpty covers null too, so a null or empty Play id goes the web route;
        // otherwise the server isn't called here.
        if (!TextUtils.isEmpty(credit.playStoreProductId)) {
            fragment.startPurchase(credit);
            return;
        }
        // The dialog goes to WalletRedirectCallback along with the request.
        KProgressHUD dialog = KeyboardHelper.showProgress(fragment.requireActivity());
        MainApplication.handlerRegistry.get(UserService.class).rechargeWallet(credit.id)
                .enqueue(new WalletRedirectCallback(fragment, dialog));
    }
}

/*
 * Handles the balance response: it dismisses the progress dialog, then, while the fragment is
 * attached, shows the balance or an error and builds and connects the fragment's billing client
 * once. The same object is the billing connection listener, and both of its billing callbacks do
 * nothing.
 */
package app.video.common.ui;

import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Balance;
import com.zenmemex.shortvideos.data.models.Wrappers;
import com.zenmemex.shortvideos.fragments.WalletFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the wallet's credit balance, and connects the wallet to Play Billing the first time.
 * Whether Play can sell is learnt when a purchase starts, so the connection's answer is not kept.
 */
public final class UserLoadedCallback implements Callback<Wrappers.Single<Balance>>, BillingClientStateListener {
    public final WalletFragment fragment;
    public final KProgressHUD dialog;

    public UserLoadedCallback(WalletFragment fragment, KProgressHUD dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<Wrappers.Single<Balance>> call, Response<Wrappers.Single<Balance>> response) {
        // Dismissed before the attachment check, so the dialog goes away even if the fragment has
        // left.
        dialog.dismiss();
        // A response that arrives after detachment would make requireView and requireContext
        // throw; returning here also skips the billing setup.
        if (!fragment.isAdded()) {
            return;
        }
        if (response.isSuccessful()) {
            TextView balance = fragment.requireView().findViewById(R.id.balance);
            // The body is read only after a 2xx response, and its data carries the balance that
            // fills the wallet_balance format.
            balance.setText(fragment.getString(R.string.wallet_balance, response.body().data.balance));
        } else {
            Toast.makeText(fragment.requireContext(), R.string.error_unknown, Toast.LENGTH_SHORT).show();
        }
        // The null check keeps one client per fragment, so later balance loads reuse it. It runs
        // after an error response too, so billing connects even when the balance could not be
        // shown.
        if (fragment.billingClient == null) {
            // The fragment is set as the purchases listener, so purchase updates go to it; the
            // Billing Library requires enablePendingPurchases before build.
            fragment.billingClient = BillingClient.newBuilder(fragment.requireContext())
                    .setListener(fragment)
                    .enablePendingPurchases()
                    .build();
            fragment.billingClient.startConnection(this);
        }
    }

    @Override
    public void onFailure(Call<Wrappers.Single<Balance>> call, Throwable t) {
        // Network failure: the dialog is dismissed in any case, but the toast needs a context, so
        // it is shown only while the fragment is attached.
        dialog.dismiss();
        if (fragment.isAdded()) {
            Toast.makeText(fragment.requireContext(), R.string.error_internet, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}

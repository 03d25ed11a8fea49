/*
 * Takes the SKU query result for the wallet screen and starts the Play Billing purchase flow for
 * the first SKU returned. A response code of 0 (BillingResponseCode.OK) with a non-empty list
 * leads to launchBillingFlow. A failed query or an empty list shows an unknown-error toast, and a
 * launch that returns a non-zero code shows a billing-connection toast.
 */
package app.ui.handlers;

import android.content.Context;
import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.WalletFragment;

import java.util.List;
import java.util.Objects;

public final class PurchaseLauncher implements SkuDetailsResponseListener {
    public final WalletFragment fragment;

    public PurchaseLauncher(WalletFragment walletFragment) {
        this.fragment = walletFragment;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        WalletFragment walletFragment = this.fragment;
        Objects.requireNonNull(walletFragment);
        Context context;
        int messageId;
        // A null list is treated like an empty one, and any SKUs after the first are ignored.
        if (billingResult.getResponseCode() == 0 && list != null && !list.isEmpty()) {
            list.size();
            SkuDetails skuDetails = list.get(0);
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            // Launches the billing flow for the first SKU; a failure to launch also reaches
            // onPurchasesUpdated.
            BillingResult result = walletFragment.billingClient.launchBillingFlow(walletFragment.requireActivity(), params);
            // A successful launch returns with no toast; only a non-zero launch code falls through
            // to the connection-error message.
            if (result.getResponseCode() == 0) {
                return;
            }
            context = walletFragment.requireContext();
            messageId = R.string.error_iab_connection;
        } else {
            context = walletFragment.requireContext();
            messageId = R.string.error_unknown;
        }
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
    }
}

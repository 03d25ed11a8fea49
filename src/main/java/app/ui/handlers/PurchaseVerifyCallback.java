/*
 * Handles the server's check of a billing purchase. The progress dialog closes on every reply and
 * every failure. A successful reply consumes the purchase through the billing client by its token,
 * so the same product can be bought again. An unsuccessful reply shows a generic error toast only
 * while the fragment is still added.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Balance;
import com.zenmemex.shortvideos.data.models.Wrappers;
import com.zenmemex.shortvideos.fragments.WalletFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseVerifyCallback implements Callback<Wrappers.Single<Balance>>  {

  public final WalletFragment fragment;
  public final KProgressHUD progressDialog;
  public final Purchase purchase;

  public PurchaseVerifyCallback(WalletFragment fragment,
      KProgressHUD progressDialog, Purchase purchase) {
    this.fragment = fragment;
    this.progressDialog = progressDialog;
    this.purchase = purchase;
  }

  @Override
  public void onResponse(Call<Wrappers.Single<Balance>> call,
      Response<Wrappers.Single<Balance>> response) {
    if (response != null) {
      int statusCode = response.code();
    }
    // Dismissed before branching, so the dialog closes even when the fragment has detached.
    progressDialog.dismiss();
    if (response != null && response.isSuccessful()) {
      // Acknowledge the purchase
      String token = purchase.getPurchaseToken();
      ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(token).build();
      // PurchaseNoOpListener drops the consume result, so nothing here reacts to whether the
      // consume succeeded.
      fragment.billingClient.consumeAsync(params, PurchaseNoOpListener.instance);
    } else if (fragment.isAdded()) {
      // A null or unsuccessful response shows the generic error; failures in onFailure show no toast.
      Toast.makeText(fragment.requireContext(), R.string.error_unknown, Toast.LENGTH_SHORT)
          .show();
    }
  }

  @Override
  public void onFailure(Call<Wrappers.Single<Balance>> call, Throwable t) {
    progressDialog.dismiss();
  }
}

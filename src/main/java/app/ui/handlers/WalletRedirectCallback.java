/*
 * Handles the server reply that carries a payment redirect URL. A successful reply opens
 * PaymentActivity with the redirect as its data URI. An unsuccessful reply shows a generic error,
 * and a failed call shows the internet error. The launch and both toasts happen only while the
 * fragment is added, because requireContext would throw otherwise.
 */
package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.PaymentActivity;
import com.zenmemex.shortvideos.data.models.Redirect;
import com.zenmemex.shortvideos.data.models.Wrappers;
import com.zenmemex.shortvideos.fragments.WalletFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletRedirectCallback implements Callback<Wrappers.Single<Redirect>> {

  public final WalletFragment fragment;
  public final KProgressHUD progressDialog;

  public WalletRedirectCallback(WalletFragment fragment, KProgressHUD progressDialog) {
    this.fragment = fragment;
    this.progressDialog = progressDialog;
  }

  @Override
  public void onResponse(Call<Wrappers.Single<Redirect>> call,
      Response<Wrappers.Single<Redirect>> response) {
    if (response != null) {
      int statusCode = response.code();
    }
    // progressDialog.dismiss() runs before either branch, for every response.
    progressDialog.dismiss();
    if (response != null && response.isSuccessful()) {
      // Skipped when detached, so a reply that arrives after the user has left the wallet screen
      // opens no payment page.
      if (fragment.isAdded()) {
        String redirect = response.body().data.redirect;
        Intent intent = new Intent(fragment.requireContext(), PaymentActivity.class);
        intent.setData(Uri.parse(redirect));
        fragment.startActivity(intent);
      }
    } else if (fragment.isAdded()) {
      // A null or unsuccessful response gets the generic error; onFailure shows the network error
      // instead.
      Toast.makeText(fragment.requireContext(), R.string.error_unknown, Toast.LENGTH_SHORT)
          .show();
    }
  }

  @Override
  public void onFailure(Call<Wrappers.Single<Redirect>> call, Throwable t) {
    progressDialog.dismiss();
    if (fragment.isAdded()) {
      Toast.makeText(fragment.requireContext(), R.string.error_internet, Toast.LENGTH_SHORT)
          .show();
    }
  }
}

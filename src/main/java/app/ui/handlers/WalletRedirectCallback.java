package app.ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.PaymentActivity;
import com.zenmemex.shortvideos.data.models.Redirect;
import com.zenmemex.shortvideos.data.models.Wrappers;
import com.zenmemex.shortvideos.fragments.WalletFragment;

import f.t.a.e_2;
import s.a0;
import s.d_2;
import s.f_2;

/**
 * On success, opens PaymentActivity with the returned redirect as its data URI.
 */
public class WalletRedirectCallback implements f_2<Wrappers.Single<Redirect>> {

  public final WalletFragment fragment;
  public final e_2 progressDialog;

  public WalletRedirectCallback(WalletFragment fragment, e_2 progressDialog) {
    this.fragment = fragment;
    this.progressDialog = progressDialog;
  }

  @Override
  public void b(d_2<Wrappers.Single<Redirect>> call,
      a0<Wrappers.Single<Redirect>> response) {
    if (response != null) {
      int statusCode = response.a.i;
    }
    // progressDialog.a() runs before either branch, for every response.
    progressDialog.a();
    if (response != null && response.a()) {
      // The fragment may be detached once the request returns, and requireContext would throw
      // then.
      if (fragment.isAdded()) {
        String redirect = response.b.data.redirect;
        Intent intent = new Intent(fragment.requireContext(), PaymentActivity.class);
        intent.setData(Uri.parse(redirect));
        fragment.startActivity(intent);
      }
    } else if (fragment.isAdded()) {
      // A null or unsuccessful response gets the generic error; a() shows the network error
      // instead.
      Toast.makeText(fragment.requireContext(), R.string.error_unknown, Toast.LENGTH_SHORT)
          .show();
    }
  }

  @Override
  public void a(d_2<Wrappers.Single<Redirect>> call, Throwable t) {
    progressDialog.a();
    if (fragment.isAdded()) {
      Toast.makeText(fragment.requireContext(), R.string.error_internet, Toast.LENGTH_SHORT)
          .show();
    }
  }
}

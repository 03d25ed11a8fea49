package app.ui.handlers;

import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Balance;
import com.zenmemex.shortvideos.data.models.Wrappers;
import com.zenmemex.shortvideos.fragments.WalletFragment;
import f.t.a.e_2;
import s.a0;
import s.d_2;
import s.f_2;

/**
 * Once the server returns the balance for this purchase, acknowledges it with its token.
 */
public class PurchaseVerifyCallback implements f_2<Wrappers.Single<Balance>>  {

  public final WalletFragment fragment;
  public final e_2 progressDialog;
  public final Purchase purchase;

  public PurchaseVerifyCallback(WalletFragment fragment,
      e_2 progressDialog, Purchase purchase) {
    this.fragment = fragment;
    this.progressDialog = progressDialog;
    this.purchase = purchase;
  }

  @Override
  public void b(d_2<Wrappers.Single<Balance>> call,
      a0<Wrappers.Single<Balance>> response) {
    if (response != null) {
      int statusCode = response.a.i;
    }
    progressDialog.a();
    if (response != null && response.a()) {
      // Acknowledge the purchase
      String token = purchase.a();
      // A null token throws IllegalArgumentException before any billing call is made.
      if (token == null) {
        throw new IllegalArgumentException("Purchase token must be set");
      }
      // The acknowledge parameters carry only the purchase token.
      f.b.a.a.f_2 params = new f.b.a.a.f_2();
      params.a = token;
      f.b.a.a.a client = fragment.billingClient;
      PurchaseNoOpListener listener = PurchaseNoOpListener.instance;
      f.b.a.a.b clientImpl = (f.b.a.a.b) client;
      if (!clientImpl.a()) {
        f.b.a.a.e_2 result = f.b.a.a.p_2.j;
      } else if (clientImpl.e(new f.b.a.a.v(clientImpl, params, listener), 30000L,
          new f.b.a.a.w(listener, params)) == null) {
        clientImpl.c();
      }
    } else if (fragment.isAdded()) {
      // A null or unsuccessful response shows the generic error; failures in a() show no toast.
      Toast.makeText(fragment.requireContext(), R.string.error_unknown, Toast.LENGTH_SHORT)
          .show();
    }
  }

  @Override
  public void a(d_2<Wrappers.Single<Balance>> call, Throwable t) {
    progressDialog.a();
  }
}

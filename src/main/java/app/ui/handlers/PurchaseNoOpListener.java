/*
 * Consume-result listener that ignores the outcome; its one shared instance is passed where
 * nothing needs to happen after a purchase is consumed.
 */
package app.ui.handlers;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

public final class PurchaseNoOpListener implements ConsumeResponseListener {

  public static final PurchaseNoOpListener instance = new PurchaseNoOpListener();

  @Override
  public void onConsumeResponse(BillingResult result, String token) {
  }
}

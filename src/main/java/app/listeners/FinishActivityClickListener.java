/*
 * Click handler that finishes the held payment activity, closing that screen whichever view was
 * clicked.
 */
package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.activities.PaymentActivity;

public final class FinishActivityClickListener implements View.OnClickListener {
  public final PaymentActivity activity;

  public FinishActivityClickListener(PaymentActivity paymentActivity) {
    this.activity = paymentActivity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.finish();
  }
}

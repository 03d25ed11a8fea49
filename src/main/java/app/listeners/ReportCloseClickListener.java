/*
 * Click listener that finishes the report activity, closing the screen without submitting
 * anything.
 */
package app.listeners;

import android.view.View;

import com.zenmemex.shortvideos.activities.ReportActivity;

public final class ReportCloseClickListener implements View.OnClickListener {
  public final ReportActivity activity;

  @Override
  public final void onClick(View v) {
    activity.finish();
  }

  public ReportCloseClickListener(ReportActivity activity) {
    this.activity = activity;
  }
}

package app.listeners;

import android.widget.Toast;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.ReportActivity;

import org.json.JSONObject;

/**
 * Implements listener for report action.
 */
public class ReportCallback implements s.f_2<o.k0> {

  public final ReportActivity activity;
  public final f.t.a.e_2 progressDialog;

  public ReportCallback(ReportActivity activity, f.t.a.e_2 progressDialog) {
    this.activity = activity;
    this.progressDialog = progressDialog;
  }

  /**
   * Network failure: show the error toast and close the dialog.
   */
  @Override
  public void a(s.d_2<o.k0> call, Throwable t) {
    Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_SHORT).show();
    progressDialog.a();
  }

  @Override
  public void b(s.d_2<o.k0> call, s.a0<o.k0> response) {
    int statusCode = response != null ? response.a.i : -1;

    if (statusCode == 200) {
      Toast.makeText(activity, R.string.report_submitted, Toast.LENGTH_SHORT).show();
      activity.finish();
    } else if (statusCode == 422) {
      try {
        String json = response.b.n();
        JSONObject obj = new JSONObject(json);
        ReportActivity.showErrors(activity, obj);
      } catch (Exception e) {
        // an unreadable error body is ignored
      }
    } else {
      Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_SHORT)
          .show();
    }

    // Every response path closes the dialog, including 200 after finish().
    progressDialog.a();
  }
}

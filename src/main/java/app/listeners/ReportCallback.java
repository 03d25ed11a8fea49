/*
 * Handles the response to a submitted report. Status 200 shows a toast and closes the report
 * screen. Status 422 passes the parsed error body to the activity's error display. Any other
 * status, or a failed call, shows a connection error.
 */
package app.listeners;

import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.ReportActivity;

import okhttp3.ResponseBody;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements listener for report action.
 */
public class ReportCallback implements Callback<ResponseBody> {

  public final ReportActivity activity;
  public final KProgressHUD progressDialog;

  public ReportCallback(ReportActivity activity, KProgressHUD progressDialog) {
    this.activity = activity;
    this.progressDialog = progressDialog;
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_SHORT).show();
    progressDialog.dismiss();
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    // A null response maps to -1 and falls into the generic error branch.
    int statusCode = response != null ? response.code() : -1;

    if (statusCode == 200) {
      Toast.makeText(activity, R.string.report_submitted, Toast.LENGTH_SHORT).show();
      activity.finish();
    } else if (statusCode == 422) {
      try {
        // The 422 payload is in errorBody; a read or parse error is swallowed, so no field errors
        // appear.
        String json = response.errorBody().string();
        JSONObject details = new JSONObject(json);
        ReportActivity.showErrors(activity, details);
      } catch (Exception e) {
        // an unreadable error body is ignored
      }
    } else {
      Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_SHORT)
          .show();
    }

    // Reached from every branch, so the dialog closes whether or not the report succeeded.
    progressDialog.dismiss();
  }
}

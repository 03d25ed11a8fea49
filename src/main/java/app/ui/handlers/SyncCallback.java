/*
 * Finishes a request started from the clip detail screen. It dismisses the progress HUD on every
 * outcome and posts a MarkerC event on the default EventBus only when the HTTP status is exactly
 * 200.
 */
package app.ui.handlers;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.kaopiz.kprogresshud.KProgressHUD;
import org.greenrobot.eventbus.EventBus;

import app.values.MarkerC;

public class SyncCallback implements Callback<ResponseBody> {
    public final KProgressHUD dialog;

    public SyncCallback(ClipDetailFragment fragment, KProgressHUD dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A null response maps to -1, so the HUD is dismissed without posting; a 201 or 204 status
        // also posts nothing.
        int status = response != null ? response.raw().code() : -1;
        dialog.dismiss();
        if (status == 200) {
            EventBus.getDefault().post(new MarkerC());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        dialog.dismiss();
    }
}

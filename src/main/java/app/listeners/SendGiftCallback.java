/*
 * Handles the server's answer to a gift send, and in every outcome it first closes the progress
 * HUD. A successful answer empties the cart, sets the session's credits to the balance returned
 * and confirms with a toast. A 422 answer shows the "message" field of the JSON error body. Any
 * other status shows a generic server error, and a failed request shows a connection error.
 */
package app.listeners;

import android.widget.Toast;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Balance;
import com.zenmemex.shortvideos.data.models.Wrappers;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Sent: empties the cart and shows the new balance. Refused (e.g. not enough credits): the server's message. */
public class SendGiftCallback implements Callback<Wrappers.Single<Balance>> {
    public final MainActivity activity;
    public final KProgressHUD progress;

    public SendGiftCallback(MainActivity activity, KProgressHUD progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void onResponse(Call<Wrappers.Single<Balance>> call, Response<Wrappers.Single<Balance>> response) {
        // The HUD is dismissed before any branch, so it never stays on screen whatever the answer.
        progress.dismiss();
        if (response.isSuccessful()) {
            // The cart is cleared only here, so a refused or failed send keeps the gifts that were
            // picked.
            activity.cart.quantities.clear();
            // setValue is used because Retrofit delivers Android callbacks on the main thread.
            activity.session.credits.setValue(response.body().data.balance);
            Toast.makeText(activity, R.string.message_gift_sent, Toast.LENGTH_SHORT).show();
        } else if (response.code() == 422) {
            String message;
            try {
                // A missing, unreadable or non-JSON body, or one without "message", falls back to
                // the generic server error.
                message = new JSONObject(response.errorBody().string()).getString("message");
            } catch (Exception e) {
                message = activity.getString(R.string.error_server);
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, R.string.error_server, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<Wrappers.Single<Balance>> call, Throwable t) {
        progress.dismiss();
        Toast.makeText(activity, R.string.error_internet, Toast.LENGTH_SHORT).show();
    }
}

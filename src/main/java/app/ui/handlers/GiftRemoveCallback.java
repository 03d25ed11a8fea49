/*
 * Handles the server's answer to a gift redemption started from GiftsFragment. The spinner is
 * closed first in every case. On success a Marker is posted on the default EventBus and a toast
 * confirms. A refusal shows the server's message, and a network failure shows a connection error.
 */
package app.ui.handlers;

import android.widget.Toast;

import app.values.Marker;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Gift;
import com.zenmemex.shortvideos.data.models.Wrappers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer to a redeem: on success the gifts and the redemption history reload (Marker event); a
 * refusal shows the server's message, e.g. when no payout method is set.
 */
public class GiftRemoveCallback implements Callback<Wrappers.Paginated<Gift>> {
    public final GiftsFragment fragment;
    public final KProgressHUD progressDialog;

    public GiftRemoveCallback(GiftsFragment fragment, KProgressHUD progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(Call<Wrappers.Paginated<Gift>> call, Response<Wrappers.Paginated<Gift>> response) {
        // Dismissed before any other step, and also in onFailure, so the spinner does not outlive
        // the call.
        progressDialog.dismiss();
        if (response.isSuccessful()) {
            // Posted even when the fragment is gone, so subscribers elsewhere still reload; only
            // the toast needs an attached fragment.
            EventBus.getDefault().post(new Marker());
            // isAdded guards requireContext, which throws once the fragment is detached.
            if (fragment.isAdded()) {
                Toast.makeText(fragment.requireContext(), R.string.message_gift_redeemed, Toast.LENGTH_SHORT).show();
            }
        } else if (fragment.isAdded()) {
            String message = fragment.getString(R.string.error_unknown);
            try {
                // A body like {"message":"No payout method"} replaces the default text, and a
                // missing key keeps the default. Any read or parse error, including a null error
                // body, is swallowed, so the generic text is shown.
                message = new JSONObject(response.errorBody().string()).optString("message", message);
            } catch (Exception ignored) {
            }
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<Wrappers.Paginated<Gift>> call, Throwable t) {
        progressDialog.dismiss();
        if (fragment.isAdded()) {
            Toast.makeText(fragment.requireContext(), R.string.error_internet, Toast.LENGTH_SHORT).show();
        }
    }
}

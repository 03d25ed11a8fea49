/*
 * Handles the result of the verification request. Success shows a confirmation and navigates back.
 * A 422 response shows the first validation message for the document field from the JSON error
 * body. Any other outcome, and a network failure, shows the generic internet error toast. The
 * progress dialog is closed in every case.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.RequestVerificationFragment;

import com.kaopiz.kprogresshud.KProgressHUD;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestVerificationCallback implements Callback<ResponseBody> {

    public final RequestVerificationFragment fragment;
    public final KProgressHUD progressDialog;

    public RequestVerificationCallback(RequestVerificationFragment fragment,
            KProgressHUD progressDialog)
    {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Network failures use the same message as error responses other than 422.
        Toast.makeText(fragment.requireContext(), R.string.error_internet, Toast.LENGTH_SHORT)
                .show();
        progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // progressDialog.dismiss() runs first on every response path, before any toast or navigation.
        progressDialog.dismiss();
        // Any 2xx status counts as success.
        if (response != null && response.isSuccessful()) {
            Toast.makeText(fragment.requireContext(), R.string.verification_requested,
                    Toast.LENGTH_SHORT).show();
            ((MainActivity) fragment.requireActivity()).goBack();
        } else if (response != null && response.code() == 422) {
            // A 422 body is read as {"errors": {"document": [messages]}}, and only the first
            // message is shown.
            try {
                String json = response.errorBody().string();
                JSONObject data = new JSONObject(json).optJSONObject("errors");
                // A body missing the errors or document key produces no toast at all.
                if (data != null) {
                    JSONArray messages = data.optJSONArray("document");
                    if (messages != null) {
                        // getString(0) throws on an empty array; that exception, like a parse
                        // failure, lands in the empty catch and nothing is shown.
                        String message = messages.getString(0);
                        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            } catch (Exception e) {
                // An unreadable error body is ignored
            }
        } else {
            // Other statuses, such as 500, get the generic internet error.
            Toast.makeText(fragment.requireContext(), R.string.error_internet, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}

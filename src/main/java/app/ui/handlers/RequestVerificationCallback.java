package app.ui.handlers;

import android.widget.Toast;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.RequestVerificationFragment;

import f.t.a.e_2;
import o.k0;
import s.a0;
import s.d_2;
import s.f_2;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the verification request result. Success goes back, HTTP 422 shows the server's first
 * document error, and anything else shows the internet error toast.
 */
public class RequestVerificationCallback implements f_2<k0> {

    public final RequestVerificationFragment fragment;
    public final e_2 progressDialog;

    public RequestVerificationCallback(RequestVerificationFragment fragment,
            e_2 progressDialog)
    {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void a(d_2<k0> call, Throwable t) {
        Toast.makeText(fragment.requireContext(), R.string.error_internet, Toast.LENGTH_SHORT)
                .show();
        progressDialog.a();
    }

    @Override
    public void b(d_2<k0> call, a0<k0> response) {
        // progressDialog.a() runs first on every response path, before any toast or navigation.
        progressDialog.a();
        if (response != null && response.a()) {
            Toast.makeText(fragment.requireContext(), R.string.verification_requested,
                    Toast.LENGTH_SHORT).show();
            ((MainActivity) fragment.requireActivity()).goBack();
        } else if (response != null && response.a.i == 422) {
            // The 422 body is read as {"errors":{"document":[...]}}, and only the first message is
            // shown. A missing key shows nothing. An empty array makes getString(0) throw, which
            // is caught below.
            try {
                String json = response.c.n();
                JSONObject data = new JSONObject(json).optJSONObject("errors");
                if (data != null) {
                    JSONArray messages = data.optJSONArray("document");
                    if (messages != null) {
                        String message = messages.getString(0);
                        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            } catch (Exception e) {
                // An unreadable error body is ignored
            }
        } else {
            Toast.makeText(fragment.requireContext(), R.string.error_internet, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}

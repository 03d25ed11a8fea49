/*
 * Reports the server reply to a request sent from the about screen, and always closes the progress
 * HUD it was given first. A successful HTTP status shows the account-disabled message and logs out
 * through the host MainActivity. Any other status shows a server error, and a call that gets no
 * response at all shows a connection error.
 */
package app.ui.handlers;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.AboutChildFragment;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutChildCallback implements Callback<ResponseBody> {
    @NonNull public final AboutChildFragment fragment;
    @NonNull public final KProgressHUD dialog;

    public AboutChildCallback(@NonNull AboutChildFragment fragment, @NonNull KProgressHUD dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * dismiss() runs on every outcome before any toast.
     */
    @Override public void onResponse(@NonNull Call<ResponseBody> call, Response<ResponseBody> response) {
        this.dialog.dismiss();
        if ((response != null) && response.isSuccessful()) {
            // Any 2xx status counts as success and the body is never read. The logout cast needs
            // the fragment's activity to be a MainActivity, or it throws ClassCastException.
            Toast.makeText(this.fragment.requireContext(), R.string.message_account_disabled, Toast.LENGTH_LONG).show();
            ((MainActivity) this.fragment.requireActivity()).logout();
        } else {
            Toast.makeText(this.fragment.requireContext(), R.string.error_server, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reached when no HTTP response arrived, for example with no connection or a timeout.
     * requireContext throws IllegalStateException if the fragment is detached by then.
     */
    @Override public void onFailure(@NonNull Call<ResponseBody> call, Throwable throwable) {
        this.dialog.dismiss();
        Toast.makeText(this.fragment.requireContext(), R.string.error_internet, Toast.LENGTH_SHORT).show();
    }
}

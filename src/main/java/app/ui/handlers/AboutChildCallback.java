package app.ui.handlers;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.AboutChildFragment;

public class AboutChildCallback implements s.f_2<o.k0> {
    @NonNull public final AboutChildFragment fragment;
    @NonNull public final f.t.a.e_2 dialog;

    public AboutChildCallback(@NonNull AboutChildFragment fragment, @NonNull f.t.a.e_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * a() runs on every outcome before any toast.
     */
    @Override public void b(@NonNull s.d_2<o.k0> call, s.a0<o.k0> response) {
        this.dialog.a();
        // A null response shows the server-error toast.
        if ((response != null) && response.a()) {
            // The toast is raised while the fragment is still attached, then logout runs.
            Toast.makeText(this.fragment.requireContext(), R.string.message_account_disabled, Toast.LENGTH_LONG).show();
            ((MainActivity) this.fragment.requireActivity()).logout();
        } else {
            Toast.makeText(this.fragment.requireContext(), R.string.error_server, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A failed call shows the internet error, not the server error.
     */
    @Override public void a(@NonNull s.d_2<o.k0> call, Throwable throwable) {
        this.dialog.a();
        Toast.makeText(this.fragment.requireContext(), R.string.error_internet, Toast.LENGTH_SHORT).show();
    }
}

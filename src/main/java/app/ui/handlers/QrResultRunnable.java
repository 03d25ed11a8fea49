package app.ui.handlers;

import android.net.Uri;
import android.text.TextUtils;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.ScanQrFragment;

/**
 * Opens a scanned link of this app's server: a profile link (links/users?user=ID, as
 * ShowQrFragment draws it) leaves the scanner for that profile.
 */
public final class QrResultRunnable implements Runnable {
    public final ScanQrFragment fragment;
    public final Uri link;

    public QrResultRunnable(ScanQrFragment fragment, Uri link) {
        this.fragment = fragment;
        this.link = link;
    }

    @Override
    public void run() {
        String user = link.getQueryParameter("user");
        // isAdded is checked because the runnable may run after the scanner has left. Digits
        // beyond int range make parseInt throw NumberFormatException.
        if (user != null && TextUtils.isDigitsOnly(user) && fragment.isAdded()) {
            MainActivity activity = (MainActivity) fragment.requireActivity();
            // Leaves the scanner first, so back from the profile does not return to it.
            activity.goBack();
            activity.showProfile(Integer.parseInt(user));
        }
    }
}

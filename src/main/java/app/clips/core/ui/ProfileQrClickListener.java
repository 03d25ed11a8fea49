package app.clips.core.ui;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.ProfileFragment;

/**
 * QR button of the own profile: shows the user's QR code in the activity's QR sheet.
 */
public final class ProfileQrClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ProfileQrClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The cast expects MainActivity as host, because the QR sheet belongs to the activity and not
     * to the fragment.
     */
    @Override
    public final void onClick(View view) {
        ((MainActivity) fragment.requireActivity()).showQr();
    }
}

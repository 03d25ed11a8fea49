package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenmemex.shortvideos.activities.MainActivity;

/**
 * Header back (or close) of a form shown in MainActivity: the verification request, edit profile.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public BackClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The fragment must be attached to a MainActivity: requireActivity throws when it is detached,
     * and the cast fails for any other host.
     */
    @Override
    public final void onClick(View view) {
        ((MainActivity) fragment.requireActivity()).goBack();
    }
}

package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.RequestVerificationFragment;

/**
 * Header back of the verification request form.
 */
public final class BackClickListener implements View.OnClickListener {
    public final RequestVerificationFragment fragment;

    public BackClickListener(RequestVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((MainActivity) fragment.requireActivity()).goBack();
    }
}

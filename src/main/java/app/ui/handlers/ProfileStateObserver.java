/*
 * LiveData observer for the profile's LoadState. An ERROR value shows a short internet-error
 * toast, and every value updates the loading view.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.filter.LoadState;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.ProfileFragment;

import java.util.Objects;

public final class ProfileStateObserver implements Observer {
    public final ProfileFragment fragment;
    public final View loadingView;

    public ProfileStateObserver(ProfileFragment profileFragment, View loadingView) {
        this.fragment = profileFragment;
        this.loadingView = loadingView;
    }

    @Override
    public final void onChanged(Object value) {
        ProfileFragment profileFragment = this.fragment;
        View loadingView = this.loadingView;
        LoadState loadState = (LoadState) value;
        Objects.requireNonNull(profileFragment);
        // The toast fires on each ERROR value delivered, including a repeat of the same state.
        if (loadState == LoadState.ERROR) {
            Toast.makeText(profileFragment.requireContext(), R.string.error_internet, Toast.LENGTH_SHORT).show();
        }
        // Only LOADING shows the loading view; ERROR, any other state and null all hide it with
        // GONE.
        loadingView.setVisibility(loadState == LoadState.LOADING ? View.VISIBLE : View.GONE);
    }
}

/*
 * Moves from the discover screen to the search destination by asking the host activity's
 * navigation controller when the bound view is tapped.
 */
package app.ui.handlers;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.fragments.DiscoverFragment;

public final class DiscoverSearchClickListener implements View.OnClickListener {
    public final DiscoverFragment fragment;

    /**
     * The directions hold just the action id with no arguments, and the cast requires the host
     * activity to be MainActivity.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((MainActivity) this.fragment.requireActivity()).getNavController().navigate(new ActionOnlyNavDirections(R.id.action_show_search));
    }

    public DiscoverSearchClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Configures the four profile tabs for a TabLayoutMediator. Each position gets a drawable icon and
 * a content-description string, and the visible text is then copied from that description, so the
 * label and the accessibility text match. Positions outside 0 to 3 are left unconfigured.
 */
package app.ui.handlers;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.ProfileFragment;

import java.util.Objects;

/**
 * Sets one icon and one word per profile tab by position; reordering the cases reorders them.
 */
public final class ProfileTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final ProfileFragment profileFragment;

    public ProfileTabConfigurator(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        ProfileFragment fragment = this.profileFragment;
        Objects.requireNonNull(fragment);
        Context context;
        int iconRes;
        switch (position) {
            case 0: {
                // requireContext throws if the fragment is not attached when the tab is
                // configured.
                context = fragment.requireContext();
                iconRes = R.drawable.ic_baseline_video_library_24;
                tab.setContentDescription(R.string.clips_label);
                break;
            }
            case 1: {
                context = fragment.requireContext();
                iconRes = R.drawable.ic_baseline_favorite_24;
                tab.setContentDescription(R.string.liked_label);
                break;
            }
            case 2: {
                context = fragment.requireContext();
                iconRes = R.drawable.ic_baseline_book_24;
                tab.setContentDescription(R.string.saved_label);
                break;
            }
            case 3: {
                context = fragment.requireContext();
                iconRes = R.drawable.ic_baseline_warning_24;
                // The drafts tab (OwnProfileTabFragment) is named for screen readers.
                tab.setContentDescription(R.string.drafts_label);
                break;
            }
            // Any other position returns before the icon and text are set, so a fifth tab would
            // show neither.
            default: {
                return;
            }
        }
        tab.setIcon(ContextCompat.getDrawable(context, iconRes));
        // Reading the description back gives the string resolved in the chosen case, for example
        // the clips label at position 0.
        tab.setText(tab.getContentDescription());
    }
}

/*
 * Gives the player's TabLayoutMediator its tab titles, and only position 0 is treated differently.
 */
package app.clips.core.ui;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenmemex.shortvideos.R;

/**
 * Titles the two player tabs: the people followed, then everyone.
 */
public final class PlayerTabConfiguration implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The class holds no state, so this one instance can serve every mediator.
     */
    public static final PlayerTabConfiguration INSTANCE = new PlayerTabConfiguration();

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Every position other than 0 gets the second title.
        tab.setText(position == 0 ? R.string.following_label : R.string.for_you_label);
    }
}

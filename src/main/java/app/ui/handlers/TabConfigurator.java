/*
 * Sets each tab's label as TabLayoutMediator creates it. Any position other than 1, including 0,
 * gets the users label, so a third tab would also read as users.
 */
package app.ui.handlers;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenmemex.shortvideos.R;

/**
 * Labels the two search tabs: users (position 0) and hashtags (position 1).
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public static final TabConfigurator INSTANCE = new TabConfigurator();

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(position == 1 ? R.string.hashtags_label : R.string.users_label);
    }
}

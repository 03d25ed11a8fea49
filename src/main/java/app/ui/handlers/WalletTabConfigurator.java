/*
 * Labels the wallet's tabs: position 0 gets the gifts label, position 1 the redemptions label, and
 * any other position is left without text.
 */
package app.ui.handlers;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenmemex.shortvideos.R;

public final class WalletTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public static final WalletTabConfigurator instance = new WalletTabConfigurator();

    @Override // TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        int label = 0;
        if (position != 0) {
            if (position == 1) {
                label = R.string.redemptions_label;
            } else {
                // Returning here skips setText, because a label of 0 is not a valid string
                // resource.
                return;
            }
        } else {
            label = R.string.gifts_label;
        }
        tab.setText(label);
    }
}

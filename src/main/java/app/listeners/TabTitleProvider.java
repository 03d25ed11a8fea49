/*
 * Names each tab of a TabLayoutMediator after the StickerSection at the same position in the list
 * it holds.
 */
package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenmemex.shortvideos.data.models.StickerSection;

import java.util.List;

public final class TabTitleProvider implements TabLayoutMediator.TabConfigurationStrategy {
    public final List sections;

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Every list element must be a StickerSection, or the cast throws.
        tab.setText(((StickerSection) sections.get(position)).name);
    }

    public TabTitleProvider(List sections) {
        this.sections = sections;
    }
}

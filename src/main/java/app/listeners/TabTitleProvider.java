package app.listeners;

import com.google.android.material.tabs.TabLayout;
import com.zenmemex.shortvideos.data.models.StickerSection;

import java.util.List;

public final class TabTitleProvider implements f.o.b.e.z.e_2.b {
    public final List sections;

    @Override
    public final void a(TabLayout.g_2 tab, int position) {
        // Position indexes straight into sections, so the list needs one StickerSection per tab,
        // in tab order.
        tab.c(((StickerSection) sections.get(position)).name);
    }

    public TabTitleProvider(List sections) {
        this.sections = sections;
    }
}

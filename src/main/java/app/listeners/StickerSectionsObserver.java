/*
 * Builds the sticker picker's tabbed pager when the section list arrives. Each change installs a
 * fresh SectionsAdapter on the pager and attaches a new TabLayoutMediator that takes the tab
 * titles from the sections.
 */
package app.listeners;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.StickerPickerActivity;

import java.util.List;

public final class StickerSectionsObserver implements Observer {
    public final StickerPickerActivity activity;

    @Override
    public final void onChanged(Object obj) {
        List sections = (List) obj;
        StickerPickerActivity.SectionsAdapter adapter = activity.new SectionsAdapter(activity);
        ViewPager2 pager = activity.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // The mediator makes one tab per adapter item and looks up sections by that position, so
        // the adapter must not report more items than the list holds.
        new TabLayoutMediator(tabs, pager, new TabTitleProvider(sections)).attach();
    }

    public StickerSectionsObserver(StickerPickerActivity activity) {
        this.activity = activity;
    }
}

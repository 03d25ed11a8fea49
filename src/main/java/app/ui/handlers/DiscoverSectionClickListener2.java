package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.data.models.ClipSection;
import com.zenmemex.shortvideos.fragments.DiscoverFragment;

/**
 * Opens the tapped section by its name and id in the fragment that owns the holder.
 */
public final class DiscoverSectionClickListener2 implements View.OnClickListener {
    public final ClipSection section;

    public DiscoverSectionClickListener2(DiscoverFragment.DiscoverSectionHolder holder, ClipSection section) {
        this.holder = holder;
        this.section = section;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // this$0 is the DiscoverFragment that encloses the holder.
        DiscoverFragment.DiscoverSectionHolder sectionHolder = this.holder;
        ClipSection clipSection = this.section;
        DiscoverFragment.openSection(sectionHolder.this$0, clipSection.name, clipSection.id);
    }

    public final DiscoverFragment.DiscoverSectionHolder holder;
}

/*
 * Opens the full view of one Discover section when its more control is tapped, passing the
 * section's name and id to DiscoverFragment.openSection along with the holder's fragment.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.data.models.ClipSection;
import com.zenmemex.shortvideos.fragments.DiscoverFragment;

public final class DiscoverSectionMoreClickListener implements View.OnClickListener {
    public final ClipSection section;

    /**
     * The holder is kept so that its fragment is read only at click time.
     */
    public DiscoverSectionMoreClickListener(DiscoverFragment.DiscoverSectionHolder holder, ClipSection section) {
        this.holder = holder;
        this.section = section;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DiscoverFragment.DiscoverSectionHolder holder = this.holder;
        ClipSection section = this.section;
        DiscoverFragment.openSection(holder.fragment, section.name, section.id);
    }

    public final DiscoverFragment.DiscoverSectionHolder holder;
}

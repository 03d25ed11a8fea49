/*
 * A click listener bound to one Discover row that opens that section, by name and id, through
 * DiscoverFragment.openSection.
 */
package app.ui.handlers;

import android.view.View;

import com.zenmemex.shortvideos.data.models.ClipSection;
import com.zenmemex.shortvideos.fragments.DiscoverFragment;

public final class DiscoverSectionClickListener implements View.OnClickListener {
  public final DiscoverFragment.SectionAdapter adapter;

  public DiscoverSectionClickListener(DiscoverFragment.SectionAdapter adapter, ClipSection section) {
    this.adapter = adapter;
    this.section = section;
  }

  /**
   * Fixed at construction, so each bound row needs its own listener.
   */
  public final ClipSection section;

  @Override
  public final void onClick(View view) {
    DiscoverFragment.SectionAdapter adapter = this.adapter;
    ClipSection section = this.section;
    DiscoverFragment.openSection(adapter.fragment, section.name, section.id);
  }
}

/*
 * Handles a click on a clip in the discover list. It opens the player for the clip through
 * MainActivity and passes the ids of the clip's sections in a bundle under the key sections.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.view.View;

import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.data.models.ClipSection;
import com.zenmemex.shortvideos.fragments.DiscoverFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DiscoverClipClickListener implements View.OnClickListener {
    public final DiscoverFragment.ClipAdapter adapter;
    public final Clip clip;

    public DiscoverClipClickListener(DiscoverFragment.ClipAdapter adapter, Clip clip) {
        this.adapter = adapter;
        this.clip = clip;
    }

    @Override
    public final void onClick(View view) {
        DiscoverFragment.ClipAdapter adapter = this.adapter;
        Clip clip = this.clip;
        DiscoverFragment fragment = adapter.fragment;
        int clipId = clip.id;
        List<ClipSection> sections = clip.sections;
        // Throws NullPointerException at once if the adapter holds no fragment.
        Objects.requireNonNull(fragment);
        // Keeps section order, so sections with ids 3 and 7 give [3, 7]. An empty sections list
        // yields an empty list, while a null one throws in the loop.
        ArrayList<Integer> sectionIds = new ArrayList<>();
        for (ClipSection section : sections) {
            sectionIds.add(Integer.valueOf(section.id));
        }
        Bundle extras = new Bundle();
        extras.putIntegerArrayList("sections", sectionIds);
        ((MainActivity) fragment.requireActivity()).openPlayer(clipId, extras);
    }
}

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

/**
 * Opens the player for the tapped clip. The clip's section ids go along as an Integer list under
 * "sections".
 */
public final class DiscoverClipClickListener implements View.OnClickListener {
    public final DiscoverFragment.ClipAdapter adapter;
    public final Clip clip;

    public DiscoverClipClickListener(DiscoverFragment.ClipAdapter adapter, Clip clip) {
        this.adapter = adapter;
        this.clip = clip;
    }

    @Override
    public final void onClick(View view) {
        DiscoverFragment.ClipAdapter clipAdapter = this.adapter;
        Clip clip = this.clip;
        DiscoverFragment discoverFragment = clipAdapter.fragment;
        int i = clip.id;
        List<ClipSection> list = clip.sections;
        int none = DiscoverFragment.NONE;
        Objects.requireNonNull(discoverFragment);
        // Ids keep the order of clip.sections. An empty sections list still puts an empty list,
        // not a missing key. A null list throws in the loop.
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (ClipSection clipSection : list) {
            arrayList.add(Integer.valueOf(clipSection.id));
        }
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("sections", arrayList);
        ((MainActivity) discoverFragment.requireActivity()).openPlayer(i, bundle);
    }
}

/*
 * Builds the challenge carousel on the discover screen when the challenges list arrives. A
 * non-empty list reveals the challenges section and gives the pager an adapter over that list. It
 * also adds a DiscoverPageChangeCallback item decoration and a PageOffsetTransformer sized from
 * two dimension resources, then binds the dot indicator to the pager.
 */
package app.ui.handlers;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.DiscoverFragment;

import java.util.List;
import androidx.lifecycle.Observer;

public final class DiscoverChallengesObserver implements Observer {
    public final DiscoverFragment fragment;

    public DiscoverChallengesObserver(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final void onChanged(Object value) {
        DiscoverFragment fragment = this.fragment;
        List challenges = (List) value;
        // A null or empty list changes nothing, so the section keeps whatever visibility it
        // already had.
        if (challenges != null && !challenges.isEmpty()) {
            fragment.getView().findViewById(R.id.challenges).setVisibility(View.VISIBLE);
            ViewPager2 pager = fragment.getView().findViewById(R.id.pager);
            pager.setAdapter(new DiscoverFragment.DiscoverPagerAdapter(fragment, challenges));
            // One offscreen page on each side keeps the neighbouring pages laid out, so they can
            // show at the edges.
            pager.setOffscreenPageLimit(1);

            // visibility sets how much of each adjacent page shows. space is the current page's
            // margin, passed to both the decoration and the transformer so they use the same gap.
            float visibility = fragment.getResources().getDimension(R.dimen.viewpager_adjacent_visibility);
            float space = fragment.getResources().getDimension(R.dimen.viewpager_current_margin);

            DiscoverPageChangeCallback callback = new DiscoverPageChangeCallback(fragment, space);
            pager.addItemDecoration(callback);
            pager.setPageTransformer(new PageOffsetTransformer(visibility, space));

            WormDotsIndicator indicator = fragment.getView().findViewById(R.id.indicator);
            indicator.setViewPager2(pager);
        }
    }
}

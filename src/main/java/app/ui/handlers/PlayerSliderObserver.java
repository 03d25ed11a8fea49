/*
 * Feeds each new paged clip list to the slider adapter. When a saved position exists, it jumps the
 * pager back to that position without animation.
 */
package app.ui.handlers;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import com.zenmemex.shortvideos.fragments.PlayerSliderFragment;

public final class PlayerSliderObserver implements Observer {
    public final PlayerSliderFragment fragment;
    public final PlayerSliderFragment.SliderAdapter adapter;

    public PlayerSliderObserver(PlayerSliderFragment playerSliderFragment, PlayerSliderFragment.SliderAdapter sliderAdapter) {
        this.fragment = playerSliderFragment;
        this.adapter = sliderAdapter;
    }

    @Override
    public final void onChanged(Object value) {
        PlayerSliderFragment playerSliderFragment = this.fragment;
        PlayerSliderFragment.SliderAdapter sliderAdapter = this.adapter;
        PagedList pagedList = (PagedList) value;
        // submitList goes through the adapter's differ, which compares the new list with the
        // previous one.
        sliderAdapter.differ.submitList(pagedList);
        int position = playerSliderFragment.viewModel.position;
        // Position 0 is skipped because the pager already starts there; false turns off the
        // smooth-scroll animation.
        if (position > 0) {
            playerSliderFragment.pager.setCurrentItem(position, false);
        }
    }
}

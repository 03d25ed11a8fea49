package app.ui.handlers;

import com.zenmemex.shortvideos.fragments.PlayerSliderFragment;

public final class PlayerSliderObserver implements d.r.u {
    public final PlayerSliderFragment fragment;
    public final PlayerSliderFragment.SliderAdapter adapter;

    public PlayerSliderObserver(PlayerSliderFragment playerSliderFragment, PlayerSliderFragment.SliderAdapter sliderAdapter) {
        this.fragment = playerSliderFragment;
        this.adapter = sliderAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        PlayerSliderFragment playerSliderFragment = this.fragment;
        PlayerSliderFragment.SliderAdapter sliderAdapter = this.adapter;
        d.y.j_2 pagedList = (d.y.j_2) obj;
        sliderAdapter.differ.d(pagedList);
        int position = playerSliderFragment.viewModel.position;
        // Runs after the new list is handed to the differ. Only a positive saved position is
        // applied to the pager; 0 and negatives leave it untouched.
        if (position > 0) {
            playerSliderFragment.pager.d(position, false);
        }
    }
}

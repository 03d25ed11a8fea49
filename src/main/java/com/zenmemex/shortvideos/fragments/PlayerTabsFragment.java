/*
 * Shows two player pages in a ViewPager2 whose swiping is turned off, with tab headers built by
 * PlayerTabConfiguration through a TabLayoutMediator. onCreate fetches the activity-scoped view
 * model before any view exists, so that the adapter's createFragment can later read the login
 * state from it. Page 0 gives a logged-in user a PlayerSliderFragment with a "following" flag, and
 * otherwise a LoginRequiredFragment. Page 1 is a PlayerSliderFragment with null params, and the
 * pager opens on it.
 */
package com.zenmemex.shortvideos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;

import app.clips.core.ui.LoginRequiredFragment;
import app.clips.core.ui.PlayerTabConfiguration;

public class PlayerTabsFragment extends Fragment {

    public MainActivity.ActivityViewModel mainViewModel;
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to requireActivity() makes this the same instance that the activity and other
        // fragments get for this class, so the login state comes from one shared place.
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainActivity.ActivityViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_tabs, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager2 pager = view.findViewById(R.id.pager);
        pager.setAdapter(new PlayerPagerAdapter(this));
        // Opens on page 1 with no animation; with user input disabled on the next line, a swipe
        // cannot change pages, only tab clicks handled by the mediator can.
        pager.setCurrentItem(1, false);
        pager.setUserInputEnabled(false);
        TabLayout tabs = view.findViewById(R.id.tabs);
        TabLayoutMediator tabMediator = new TabLayoutMediator(tabs, pager, PlayerTabConfiguration.INSTANCE);
        tabMediator.attach();
    }

    /**
     * An inner, non-static class, so createFragment can read the enclosing fragment's
     * mainViewModel.
     */
    public class PlayerPagerAdapter extends FragmentStateAdapter {

        public PlayerPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @Override
        public int getItemCount() {
            return 2;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Fragment fragment;
            Bundle params;
            switch (position) {
                case 0:
                    // The login state is read when the page fragment is created, not each time the
                    // page is shown.
                    if (mainViewModel.isLoggedIn()) {
                        params = new Bundle();
                        params.putBoolean("following", true);
                        fragment = new PlayerSliderFragment();
                    } else {
                        // Returned straight away, so this fragment skips the arguments bundle
                        // below and gets no arguments at all.
                        return new LoginRequiredFragment();
                    }
                    break;
                case 1:
                // Shares the case-1 branch, so any position other than 0 yields the plain slider.
                default:
                    fragment = new PlayerSliderFragment();
                    params = null;
                    break;
            }
            Bundle args = new Bundle();
            // With params null, the key "params" is still stored but holds no bundle.
            args.putBundle("params", params);
            fragment.setArguments(args);
            return fragment;
        }
    }
}

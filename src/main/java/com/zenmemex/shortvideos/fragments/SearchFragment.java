/*
 * Search screen with two tabs in a ViewPager2, user search at position 0 and hashtag search at
 * position 1. A query field is seeded from the activity-scoped view model. Edits to it are
 * debounced by 250 ms and handed to a SearchQueryWatcher. onCreate resolves the optional banner
 * and the shared view model, and onViewCreated uses both, so it relies on that order. The query
 * subscription lives in subscriptions and is disposed with the view.
 */
package com.zenmemex.shortvideos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding4.InitialValueObservable;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Advertisement;

import app.ads.BannerAd;
import app.ui.handlers.BannerViewAttacher;
import app.ui.handlers.HashtagSearchFragment;
import app.ui.handlers.SearchClickListener;
import app.ui.handlers.UserSearchFragment;
import app.ui.handlers.SearchQueryWatcher;
import app.ui.handlers.TabConfigurator;

import common.util.KeyboardHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchFragment extends Fragment {
    /**
     * Filled in onViewCreated. Every entry is disposed and the list is emptied in onDestroyView.
     */
    public final List<Disposable> subscriptions = new ArrayList<>();
    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance other fragments
     * of that activity get; its searchText supplies the query shown when the view is built.
     */
    public MainActivity.ActivityViewModel activityViewModel;
    /**
     * Stays null when no banner is found for the search placement.
     */
    public BannerAd bannerAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.header_back).setOnClickListener(new SearchClickListener(this));
        final TextView headerTitle = view.findViewById(R.id.header_title);
        headerTitle.setText(R.string.search_label);
        view.findViewById(R.id.header_more).setVisibility(View.GONE);
        final ViewPager2 pager = view.findViewById(R.id.pager);
        pager.setAdapter(new SearchPagerAdapter(this));
        final TabLayout tabs = view.findViewById(R.id.tabs);
        // TabConfigurator.INSTANCE is called for each tab with its position; attach() keeps the
        // selected tab and the visible page in step.
        new TabLayoutMediator(
                tabs,
                pager,
                TabConfigurator.INSTANCE
        ).attach();
        final TextInputLayout queryInput = view.findViewById(R.id.q);
        //noinspection ConstantConditions
        queryInput.getEditText().setText(this.activityViewModel.searchText.getValue());
        // afterTextChangeEvents emits the current text on subscription. skipInitialValue drops
        // that event, so seeding the field does not start a search.
        final InitialValueObservable<TextViewAfterTextChangeEvent> textChanges = RxTextView.afterTextChangeEvents(queryInput.getEditText());
        // Debounce passes only the last change of a burst. For example, typing "cat" quickly
        // yields one event for "cat" 250 ms after the last key. By default debounce emits on
        // RxJava's computation scheduler, not the main thread.
        final Disposable querySubscription = textChanges.skipInitialValue().debounce(250L, TimeUnit.MILLISECONDS)
                .subscribe(new SearchQueryWatcher(this));
        // Kept so onDestroyView can dispose it.
        this.subscriptions.add(querySubscription);
        // maybe load banner.
        if (this.bannerAd != null) {
            // The attacher gets the root view, giving the loaded banner a place to attach in this
            // screen.
            this.bannerAd.load(requireContext(), new BannerViewAttacher(view));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the banner for the "search" placement. When none exists, bannerAd stays null
        // and no banner loads.
        final Advertisement banner = KeyboardHelper.findAdvertisement("search", "banner");
        if (banner != null) {
            this.bannerAd = new BannerAd(banner);
        }
        this.activityViewModel = new ViewModelProvider(requireActivity()).get(MainActivity.ActivityViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops debounced events from reaching the watcher after the view is gone;
        // clearing stops the next view's setup from disposing stale entries again.
        for (Disposable subscription : this.subscriptions) {
            subscription.dispose();
        }
        this.subscriptions.clear();
    }

    public static class SearchPagerAdapter extends FragmentStateAdapter {
        public SearchPagerAdapter(Fragment host) {
            super(host);
        }

        @Override
        public Fragment createFragment(int position) {
            // Any position other than 1 yields user search; getItemCount of 2 means only positions
            // 0 and 1 are requested.
            if (position == 1) return new HashtagSearchFragment();
            return new UserSearchFragment();
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}

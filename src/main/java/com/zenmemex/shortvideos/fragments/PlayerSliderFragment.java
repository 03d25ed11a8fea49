package com.zenmemex.shortvideos.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.AsyncPagedListDiffer;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.feed.ClipDataSource;
import app.ui.handlers.AdFragment;
import app.ui.handlers.PlayerTickObserver;
import app.ui.handlers.ResponseBodyMapper;
import app.ui.handlers.SliderUpdateCallback;
import app.video.core.ads.InterstitialAd;
import app.filter.DiffCallback;
import app.filter.LoadState;
import app.ui.handlers.ClipDetailFragment;
import app.ui.handlers.ClipKeyExtractor;
import app.ui.handlers.ItemIdMapper;
import app.ui.handlers.PlayerRefreshListener;
import app.ui.handlers.PlayerSliderObserver;
import app.ui.handlers.RefreshStateObserver;
import app.ui.handlers.SliderPageCallback;
import app.values.MarkerB;
import app.values.MarkerC;

import com.jakewharton.rxbinding4.viewpager2.RxViewPager2;
import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.SuggestionsActivity;
import com.zenmemex.shortvideos.data.models.Advertisement;
import com.zenmemex.shortvideos.data.models.Clip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import common.util.KeyboardHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A page of clips, one clip a page, swiped vertically. Arguments: "params" (the ClipDataSource
 * filters, may be null) and "first" (the id of the clip to start at, 0 for the newest).
 */
public class PlayerSliderFragment extends Fragment {

    public SliderViewModel viewModel;
    public ViewPager2 pager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The "player" ads: a native ad page after every interval clips, an interstitial every interval swipes. */
    public Advertisement nativeAd;
    public InterstitialAd interstitialAd;
    public Disposable swipes;
    /** The Following page's way to SuggestionsActivity while it has no clips. */
    public View suggestions;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SliderViewModel.class);
        // Built only on the first creation. A rebuilt fragment keeps the list and the position
        // saved in the ViewModel.
        if (viewModel.clips == null) {
            Bundle params = requireArguments().getBundle("params");
            if (params == null) {
                // The For you feed: the clips in the languages chosen on the language screen, every clip for none.
                params = new Bundle();
                // Bundle takes a list, not a set, so the saved set is copied. No saved languages
                // gives an empty list.
                params.putStringArrayList("languages", new ArrayList<>(Prefs.getStringSet("preferred_languages", new HashSet<>())));
            }
            // A missing "first" reads as 0, which starts at the newest clip.
            viewModel.load(params, requireArguments().getInt("first"));
        }
        nativeAd = KeyboardHelper.findAdvertisement("player", "native");
        Advertisement interstitial = KeyboardHelper.findAdvertisement("player", "interstitial");
        if (interstitial != null) {
            interstitialAd = new InterstitialAd(interstitial);
            // Loaded up front so it may already be ready when a swipe tick asks for it.
            interstitialAd.load(requireActivity());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_slider, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SliderAdapter adapter = new SliderAdapter();
        pager = view.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.registerOnPageChangeCallback(new SliderPageCallback(this, adapter));
        SwipeRefreshLayout swipe = view.findViewById(R.id.swipe);
        swipe.setOnRefreshListener(new PlayerRefreshListener(this));
        viewModel.clips.observe(getViewLifecycleOwner(), new PlayerSliderObserver(this, adapter));
        viewModel.loadState.observe(getViewLifecycleOwner(), new RefreshStateObserver(swipe, view.findViewById(R.id.loading)));
        // Null params mean the For you feed, never the Following one.
        if (requireArguments().getBundle("params") != null && requireArguments().getBundle("params").getBoolean("following")) {
            // Following nobody with clips yet: the way to people to follow.
            suggestions = view.findViewById(R.id.suggestions);
            suggestions.setOnClickListener(v -> startActivity(new Intent(requireContext(), SuggestionsActivity.class)));
            // Visible only when loaded with no clips. With 0 clips getItemCount() is 0 even when
            // ads are on, since 0 + 0 / every is 0.
            viewModel.loadState.observe(getViewLifecycleOwner(), state -> suggestions.setVisibility(
                    state == LoadState.LOADED && adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE));
        }
        if (interstitialAd != null) {
            // One tick a page the pager comes to rest on, not one a scrolled frame.
            swipes = RxViewPager2.pageScrollEvents(pager).distinctUntilChanged(ResponseBodyMapper.INSTANCE)
                    .subscribe(new PlayerTickObserver(this, this::showInterstitial));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the suggestions: the people followed there bring their clips.
        if (suggestions != null && suggestions.getVisibility() == View.VISIBLE) {
            // getValue() is not null here, because the suggestions only show after a LOADED state,
            // and that state comes through this same source LiveData.
            viewModel.factory.sourceLiveData.getValue().invalidate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (swipes != null) {
            // The subscription holds the pager, so it ends with the view.
            swipes.dispose();
        }
    }

    /** Shows the player's interstitial if one is loaded. */
    public void showInterstitial() {
        // Called only from the swipe subscription, which exists only when interstitialAd is not
        // null. A null action means the ad is not ready yet.
        Runnable showAction = interstitialAd.getShowAction(requireActivity());
        if (showAction != null) {
            showAction.run();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /** A clip was deleted: the list is loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClipDeleted(MarkerC event) {
        ClipDataSource source = viewModel.factory.sourceLiveData.getValue();
        if (source != null) {
            source.invalidate();
        }
    }

    /** Auto-scroll: only the player on screen moves on. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoScroll(MarkerB event) {
        // Every slider on the back stack is registered while started, so only the resumed one
        // moves on.
        if (isResumed()) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }
    }

    /**
     * The clip list and the page shown, kept while the fragment's view is rebuilt.
     */
    public static class SliderViewModel extends ViewModel {
        public ClipDataSource.ClipDataSourceFactory factory;
        public LiveData<PagedList<Clip>> clips;
        public LiveData<LoadState> loadState;
        public int position;
        /** Pages swiped to since the last interstitial. */
        public int tickCount;

        public void load(Bundle params, int firstClipId) {
            factory = new ClipDataSource.ClipDataSourceFactory(params);
            loadState = Transformations.switchMap(factory.sourceLiveData, (Function) ItemIdMapper.instance);
            // Placeholders must stay off, because getItemId and createFragment read clips straight
            // from differ.getItem, which would be null for a placeholder.
            PagedList.Config config = new PagedList.Config.Builder().setPageSize(15).setEnablePlaceholders(false).build();
            // firstClipId is passed to the source as the key of its first load.
            clips = new LivePagedListBuilder<>(factory, config).setInitialLoadKey(firstClipId).build();
        }
    }

    /**
     * One ClipDetailFragment a clip, and an AdFragment after every nativeAd.interval clips. Pages
     * are keyed by clip id, so a page whose clip left the list (e.g. deleted) is not reused for
     * another clip; ad pages by their position (negative ids). Ad pages shift the clips' positions,
     * so list changes redraw the whole pager.
     */
    public class SliderAdapter extends FragmentStateAdapter {
        /**
         * With ads, list positions differ from pager positions, so the plain callback's item-level
         * notifications would hit the wrong pages.
         */
        public final AsyncPagedListDiffer<Clip> differ = new AsyncPagedListDiffer<>(
                nativeAd == null ? new AdapterListUpdateCallback(this) : new SliderUpdateCallback(this), new AsyncDifferConfig.Builder<>(new DiffCallback<Clip>(ClipKeyExtractor.INSTANCE)).build());

        public SliderAdapter() {
            super(PlayerSliderFragment.this);
        }

        @Override
        public int getItemCount() {
            int clips = differ.getItemCount();
            // For example, with every() 4 and 10 clips there are 12 pages, with ads at positions 4
            // and 9. With 8 clips the last of 10 pages is an ad.
            return every() > 0 ? clips + clips / every() : clips;
        }

        /** Clips between two ad pages, 0 for none. */
        public int every() {
            // An interval of 0 or less turns ad pages off, and the every() > 0 checks also keep
            // the divisions below away from zero.
            return nativeAd == null ? 0 : nativeAd.getInterval();
        }

        public boolean isAd(int position) {
            // Every (every()+1)-th page is an ad. With every() 4 those are positions 4, 9, 14 and
            // so on.
            return every() > 0 && (position + 1) % (every() + 1) == 0;
        }

        /** The clip's index in the list for a clip page's position. */
        public int clipIndex(int position) {
            // This subtracts the ad pages before the position. With every() 4, position 5 gives 5
            // - 6/5 = 4, and position 11 gives 11 - 12/5 = 9.
            return every() > 0 ? position - (position + 1) / (every() + 1) : position;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Bundle args = new Bundle();
            if (isAd(position)) {
                args.putParcelable("advertisement", nativeAd);
                Fragment fragment = new AdFragment();
                fragment.setArguments(args);
                return fragment;
            }
            args.putSerializable("clip", differ.getItem(clipIndex(position)));
            Fragment fragment = new ClipDetailFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public long getItemId(int position) {
            // Position 4 gives -5. These ids stay apart from clip ids only as long as clip ids are
            // not negative.
            return isAd(position) ? -1 - position : differ.getItem(clipIndex(position)).id;
        }

        @Override
        public boolean containsItem(long itemId) {
            if (itemId < 0) {
                // This reverses getItemId: -5 gives position 4, which is valid while the pager
                // still has more than 4 pages.
                return -1 - itemId < getItemCount();
            }
            PagedList<Clip> clips = differ.getCurrentList();
            if (clips != null) {
                // A linear scan over the loaded clips, none null since placeholders are off.
                for (Clip clip : clips) {
                    if (clip.id == itemId) {
                        return true;
                    }
                }
            }
            return false;
        }
    }
}

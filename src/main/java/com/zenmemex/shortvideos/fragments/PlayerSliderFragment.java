package com.zenmemex.shortvideos.fragments;

import android.os.Bundle;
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
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.feed.ClipDataSource;
import app.filter.DiffCallback;
import app.filter.LoadState;
import app.ui.handlers.ClipDetailFragment;
import app.ui.handlers.ClipIdExtractor2;
import app.ui.handlers.ItemIdMapper;
import app.ui.handlers.PlayerRefreshListener;
import app.ui.handlers.PlayerSliderObserver;
import app.ui.handlers.RefreshStateObserver;
import app.ui.handlers.SliderPageCallback;
import app.values.MarkerB;
import app.values.MarkerC;

import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Clip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A page of clips, one clip a page, swiped vertically. Arguments: "params" (the ClipDataSource
 * filters, may be null) and "first" (the id of the clip to start at, 0 for the newest).
 */
public class PlayerSliderFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    public SliderViewModel viewModel;
    public ViewPager2 pager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SliderViewModel.class);
        if (viewModel.clips == null) {
            Bundle params = requireArguments().getBundle("params");
            viewModel.load(params == null ? new Bundle() : params, requireArguments().getInt("first"));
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

        public void load(Bundle params, int first) {
            factory = new ClipDataSource.ClipDataSourceFactory(params);
            loadState = Transformations.switchMap(factory.sourceLiveData, (Function) ItemIdMapper.instance);
            PagedList.Config config = new PagedList.Config.Builder().setPageSize(15).setEnablePlaceholders(false).build();
            clips = new LivePagedListBuilder<>(factory, config).setInitialLoadKey(first).build();
        }
    }

    /**
     * One ClipDetailFragment a clip. Pages are keyed by clip id, so a page whose clip left the
     * list (e.g. deleted) is not reused for another clip.
     */
    public class SliderAdapter extends FragmentStateAdapter {
        public final AsyncPagedListDiffer<Clip> differ = new AsyncPagedListDiffer<>(this, new DiffCallback<Clip>(ClipIdExtractor2.INSTANCE));

        public SliderAdapter() {
            super(PlayerSliderFragment.this);
        }

        @Override
        public int getItemCount() {
            return differ.getItemCount();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Bundle args = new Bundle();
            args.putSerializable("clip", differ.getItem(position));
            Fragment fragment = new ClipDetailFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public long getItemId(int position) {
            return differ.getItem(position).id;
        }

        @Override
        public boolean containsItem(long itemId) {
            PagedList<Clip> clips = differ.getCurrentList();
            if (clips != null) {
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

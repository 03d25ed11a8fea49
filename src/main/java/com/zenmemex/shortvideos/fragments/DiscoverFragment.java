/*
 * Builds the discover tab: a challenge carousel and a paged list of clip sections, each row paging
 * its own clips, plus search and news buttons. onCreate requests the challenges once, treating an
 * IDLE challengesState as not yet asked and setting it to LOADING before the call. onViewCreated
 * observes the challenges, the sections and their load state, and wires swipe refresh. Each
 * section holder builds its own ClipDataSource for that section's id when bound, after dropping
 * the observers of the section it showed before. openSection opens a full clip grid through
 * MainActivity.openClipList with a one-id sections list.
 */
package com.zenmemex.shortvideos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Challenge;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.data.models.ClipSection;

import app.api.UserService;
import app.feed.ClipDataSource;
import app.feed.RefreshableSource;
import app.filter.DiffCallback;
import app.filter.LoadState;
import app.ui.handlers.ChallengeFragment;
import app.ui.handlers.ChallengesCallback;
import app.ui.handlers.ChallengesStateObserver;
import app.ui.handlers.ClipKeyExtractor;
import app.ui.handlers.ClipSectionIdMapper;
import app.ui.handlers.DiscoverChallengesObserver;
import app.ui.handlers.DiscoverClipClickListener;
import app.ui.handlers.DiscoverItemIdExtractor;
import app.ui.handlers.DiscoverItemMapper;
import app.ui.handlers.DiscoverLoadingObserver;
import app.ui.handlers.DiscoverNewsClickListener;
import app.ui.handlers.DiscoverObserver;
import app.ui.handlers.DiscoverClipListObserver;
import app.ui.handlers.DiscoverRefreshListener;
import app.ui.handlers.DiscoverSearchClickListener;
import app.ui.handlers.DiscoverSectionClickListener;
import app.ui.handlers.DiscoverSectionMoreClickListener;
import app.ui.handlers.DiscoverSectionLoadingObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The discover tab: a carousel of challenges, the clip sections each with a row of its clips, and
 * the ways to search and to the news.
 */
public class DiscoverFragment extends Fragment {
    /**
     * Fragment-scoped, so the challenges and sections outlive configuration changes.
     */
    public DiscoverViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DiscoverViewModel.class);
        // Only an IDLE state starts the request. After a rotation the retained model is no longer
        // IDLE, having been set to LOADING here, so no second request is sent.
        if (viewModel.challengesState.getValue() == LoadState.IDLE) {
            // Set before enqueueing, so a re-created fragment sees LOADING while the call is still
            // running.
            viewModel.challengesState.setValue(LoadState.LOADING);
            MainApplication.handlerRegistry.get(UserService.class).listChallenges().enqueue(new ChallengesCallback(this));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_discover, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.search).setOnClickListener(new DiscoverSearchClickListener(this));
        view.findViewById(R.id.news).setOnClickListener(new DiscoverNewsClickListener(this));
        viewModel.challenges.observe(getViewLifecycleOwner(), new DiscoverChallengesObserver(this));
        // One shared observer instance serves every view.
        viewModel.challengesState.observe(getViewLifecycleOwner(), ChallengesStateObserver.INSTANCE);
        SectionAdapter adapter = new SectionAdapter(this);
        RecyclerView sections = view.findViewById(R.id.sections);
        sections.setAdapter(adapter);
        viewModel.sections.observe(getViewLifecycleOwner(), new DiscoverObserver(adapter));
        SwipeRefreshLayout swipe = view.findViewById(R.id.swipe);
        swipe.setOnRefreshListener(new DiscoverRefreshListener(this));
        // Both the swipe spinner and the loading view are handed to DiscoverLoadingObserver,
        // driven by the sections' load state.
        viewModel.state.observe(getViewLifecycleOwner(), new DiscoverLoadingObserver(swipe, view.findViewById(R.id.loading)));
    }

    /** Opens the grid of the section's clips. */
    public static void openSection(DiscoverFragment fragment, String name, int id) {
        // Example: section id 7 named Dance gives params with sections [7] and opens a grid titled
        // Dance.
        ArrayList<Integer> sections = new ArrayList<>();
        sections.add(id);
        Bundle params = new Bundle();
        params.putIntegerArrayList("sections", sections);
        ((MainActivity) fragment.requireActivity()).openClipList(name, params);
    }

    /**
     * The sections list and its state are built once, with the model, and kept across views.
     */
    public static class DiscoverViewModel extends ViewModel {
        public final MutableLiveData<List<Challenge>> challenges = new MutableLiveData<>();
        /**
         * Starts IDLE; onCreate treats only IDLE as the signal to request the challenges.
         */
        public final MutableLiveData<LoadState> challengesState = new MutableLiveData<>(LoadState.IDLE);
        public final RefreshableSource.Factory sourceFactory = new RefreshableSource.Factory();
        /**
         * Sections are loaded in pages of 10.
         */
        public final LiveData<PagedList<ClipSection>> sections = new LivePagedListBuilder<>(sourceFactory, 10).build();
        /**
         * switchMap keeps the state tied to the newest source that sourceFactory makes, for
         * example after a refresh.
         */
        public final LiveData<LoadState> state = Transformations.switchMap(sourceFactory.sourceLiveData, DiscoverItemIdExtractor.INSTANCE);
    }

    /** The challenge pages of the carousel. */
    public static class DiscoverPagerAdapter extends FragmentStateAdapter {
        /**
         * The pager's page count and its pages are taken from this list.
         */
        public final List<Challenge> challenges;

        public DiscoverPagerAdapter(DiscoverFragment fragment, List<Challenge> challenges) {
            super(fragment);
            this.challenges = challenges;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            Bundle args = new Bundle();
            // putParcelable requires Challenge to be Parcelable; the page's ChallengeFragment gets
            // it under the "challenge" key.
            args.putParcelable("challenge", challenges.get(position));
            ChallengeFragment fragment = new ChallengeFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getItemCount() {
            // One page per challenge, so an empty list gives an empty carousel.
            return challenges.size();
        }
    }

    public static class SectionAdapter extends PagedListAdapter<ClipSection, DiscoverSectionHolder> {
        /** The fragment showing the sections. */
        public final DiscoverFragment fragment;

        public SectionAdapter(DiscoverFragment fragment) {
            // DiffCallback matches sections between lists by the key ClipSectionIdMapper gives.
            super(new DiffCallback<>(ClipSectionIdMapper.INSTANCE));
            this.fragment = fragment;
        }

        @NonNull
        @Override
        public DiscoverSectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_section, parent, false);
            return new DiscoverSectionHolder(fragment, view);
        }

        @Override
        public void onBindViewHolder(@NonNull DiscoverSectionHolder holder, int position) {
            ClipSection section = getItem(position);
            holder.name.setText(section.name);
            // The name gets a listener holding the adapter and the more button one holding the
            // holder; both carry the section.
            holder.name.setOnClickListener(new DiscoverSectionClickListener(this, section));
            holder.more.setOnClickListener(new DiscoverSectionMoreClickListener(holder, section));
            // bind must run on every bind, because a recycled holder may still show another
            // section's clips.
            holder.bind(section);
        }
    }

    /** One section: its name, a way to all its clips, and a row of the first ones. */
    public static class DiscoverSectionHolder extends RecyclerView.ViewHolder {
        public final DiscoverFragment fragment;
        public final TextView name;
        public final View more;
        public final View loadingView;
        public final ClipAdapter adapter;
        public LiveData<PagedList<Clip>> clips;
        public LiveData<LoadState> state;

        public DiscoverSectionHolder(DiscoverFragment fragment, View view) {
            super(view);
            this.fragment = fragment;
            name = view.findViewById(R.id.name);
            more = view.findViewById(R.id.more);
            loadingView = view.findViewById(R.id.loading);
            // Each section row owns a clip adapter, created once per holder and reused across
            // binds.
            adapter = new ClipAdapter(fragment);
            ((RecyclerView) view.findViewById(R.id.clips)).setAdapter(adapter);
        }

        /** Loads the section's clips into the row, instead of those of the section shown before. */
        public void bind(ClipSection section) {
            // The view's lifecycle owner, so the row's observers end with the fragment's view.
            // getViewLifecycleOwner throws when the fragment has no view.
            LifecycleOwner owner = fragment.getViewLifecycleOwner();
            // Drops the previous bind's observers; without this a recycled row would take clip
            // pages from two sections.
            if (clips != null) {
                clips.removeObservers(owner);
                state.removeObservers(owner);
            }
            ArrayList<Integer> sections = new ArrayList<>();
            sections.add(section.id);
            Bundle params = new Bundle();
            params.putIntegerArrayList("sections", sections);
            // A fresh factory on every bind, even for the same section again, so each bind pages
            // from the start.
            ClipDataSource.ClipDataSourceFactory factory = new ClipDataSource.ClipDataSourceFactory(params);
            // Clips for the row are loaded in pages of 10.
            clips = new LivePagedListBuilder<>(factory, 10).build();
            // switchMap follows the newest data source of this factory.
            state = Transformations.switchMap(factory.sourceLiveData, DiscoverItemMapper.instance);
            // Observed with the same owner used for the removal above, so the next bind can remove
            // these observers.
            clips.observe(owner, new DiscoverClipListObserver(adapter));
            state.observe(owner, new DiscoverSectionLoadingObserver(this));
        }
    }

    public static class ClipAdapter extends PagedListAdapter<Clip, Holder> {
        public final DiscoverFragment fragment;

        public ClipAdapter(DiscoverFragment fragment) {
            // DiffCallback matches clips between lists by the key ClipKeyExtractor gives.
            super(new DiffCallback<>(ClipKeyExtractor.INSTANCE));
            this.fragment = fragment;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clip, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The tile shows the screenshot, uses the description as its accessibility text and
            // opens through DiscoverClipClickListener with this clip.
            Clip clip = getItem(position);
            holder.image.setImageURI(clip.screenshot);
            holder.image.setContentDescription(clip.description);
            holder.itemView.setOnClickListener(new DiscoverClipClickListener(this, clip));
        }
    }

    /** A clip tile. */
    public static class Holder extends RecyclerView.ViewHolder {
        /**
         * Looked up once when the holder is created and reused on every bind.
         */
        public final SimpleDraweeView image;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
        }
    }
}

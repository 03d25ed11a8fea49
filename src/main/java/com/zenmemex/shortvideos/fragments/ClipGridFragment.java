/*
 * Shows a paged grid of the clips selected by the "params" bundle, headed by the "title" argument
 * when there is one and, for a song filter, by that song's details. onCreate reads the arguments
 * and takes the activity-wide ActivityViewModel and a ClipGridViewModel built from params. When a
 * song id is set and no song is held yet, it fetches the song through UserService with
 * SongCallback. onViewCreated then binds the adapter, swipe refresh, load-state observer, song
 * observer and an optional banner ad. Using the song starts RecorderActivity with the song id and
 * a file Uri.
 */
package com.zenmemex.shortvideos.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.activities.RecorderActivity;
import com.zenmemex.shortvideos.data.models.Advertisement;
import app.ads.BannerAd;
import app.ui.handlers.BannerViewCallback;
import common.util.KeyboardHelper;
import com.zenmemex.shortvideos.activities.MainActivity;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.data.models.Song;

import app.api.UserService;
import app.feed.ClipDataSource;
import app.filter.DiffCallback;
import app.filter.LoadState;
import app.ui.handlers.ClipGridOpenClickListener;
import app.ui.handlers.ClipGridClickListener;
import app.ui.handlers.ClipGridObserver;
import app.ui.handlers.ClipGridListObserver;
import app.ui.handlers.ClipGridRefreshListener;
import app.ui.handlers.ClipIdMapper;
import app.ui.handlers.ItemIdMapper;
import app.ui.handlers.ListStateRefresher;
import app.ui.handlers.SongCallback;
import app.ui.handlers.SongDetailsObserver;

import java.io.File;

/**
 * A grid of the clips the "params" argument selects (user, mine, liked, saved, song, sections,
 * hashtags ...), under the "title" argument; with no title (the profile tabs) it has no header.
 * For a song, the song is shown above the clips. A tap on a clip opens the player there.
 */
public class ClipGridFragment extends Fragment {
    /** The clip filter, handed on to the player. */
    public Bundle clipExtras;
    /**
     * The header text; when it is null, the whole header is hidden.
     */
    public String title;
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance the activity's other
     * fragments get.
     */
    public MainActivity.ActivityViewModel session;
    /**
     * Scoped to this fragment, so the paged list and the song survive configuration changes but
     * not the fragment's removal.
     */
    public ClipGridViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment was created without arguments, so callers must
        // always pass a Bundle.
        Bundle args = requireArguments();
        title = args.getString("title");
        clipExtras = args.getBundle("params");
        // A missing params bundle becomes an empty one, so the data source and the song lookup
        // never see null. With an empty bundle, getInt("song") returns 0 and the fetch is skipped.
        if (clipExtras == null) {
            clipExtras = new Bundle();
        }
        session = new ViewModelProvider(requireActivity()).get(MainActivity.ActivityViewModel.class);
        // The factory is needed because ClipGridViewModel has no no-arg constructor. It runs only
        // when no model exists yet for this fragment, so on re-creation the model built from the
        // first params is kept.
        viewModel = new ViewModelProvider(this, new ClipGridViewModel.Factory(clipExtras)).get(ClipGridViewModel.class);
        int songId = clipExtras.getInt("song");
        // Fetched once: after a rotation the retained model already holds the song and the request
        // is skipped. Example: params with song 42 and an empty model call getSong(42); song 0 or
        // an absent key calls nothing.
        if (songId > 0 && viewModel.song.getValue() == null) {
            MainApplication.handlerRegistry.get(UserService.class).getSong(songId).enqueue(new SongCallback(this));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clip_grid, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Profile tabs pass no title and lose the header. Otherwise the title and back button are
        // wired and the more button is hidden.
        if (title == null) {
            view.findViewById(R.id.header).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.header_title)).setText(title);
            view.findViewById(R.id.header_back).setOnClickListener(new ClipGridOpenClickListener(this));
            view.findViewById(R.id.header_more).setVisibility(View.GONE);
        }
        // A new adapter is made for each view, while the paged list itself stays in the model.
        ClipAdapter adapter = new ClipAdapter(this);
        ((RecyclerView) view.findViewById(R.id.clips)).setAdapter(adapter);
        // Observed with the view's lifecycle, so the observer stops when the view is destroyed
        // while the model keeps the list.
        viewModel.clips.observe(getViewLifecycleOwner(), new ClipGridListObserver(adapter));
        SwipeRefreshLayout swipe = view.findViewById(R.id.swipe);
        swipe.setOnRefreshListener(new ClipGridRefreshListener(this));
        ClipGridObserver stateObserver = new ClipGridObserver(this, swipe, view.findViewById(R.id.empty), view.findViewById(R.id.loading));
        viewModel.loadState.observe(getViewLifecycleOwner(), stateObserver);
        // Besides load-state changes, adapter data changes are handed to ListStateRefresher
        // together with the same load state and the same observer.
        adapter.registerAdapterDataObserver(new ListStateRefresher(viewModel.loadState, stateObserver));
        // Every song-related view goes to SongDetailsObserver, which receives the model's song;
        // the song stays null when none was fetched.
        viewModel.song.observe(getViewLifecycleOwner(), new SongDetailsObserver(this, view.findViewById(R.id.song),
                view.findViewById(R.id.cover), view.findViewById(R.id.song_title), view.findViewById(R.id.song_artist),
                view.findViewById(R.id.use), view.findViewById(R.id.details)));
        // Grids inside a profile pass "ads" false.
        Advertisement banner = KeyboardHelper.findAdvertisement("clips", "banner");
        // The banner needs both an advertisement found for "clips"/"banner" and the "ads"
        // argument, which defaults to true when absent.
        if (banner != null && requireArguments().getBoolean("ads", true)) {
            new BannerAd(banner).load(requireContext(), new BannerViewCallback(view));
        }
    }

    /** The song's audio is on the device: record a clip to it. */
    public void onSongDownloaded(Song song, File file) {
        // Delegates straight to useSong, so a finished download opens the recorder at once.
        useSong(song, file);
    }

    /** Opens the recorder with the song. */
    public void useSong(Song song, File file) {
        // The recorder gets the song id as an int extra under "song" and the local audio file as a
        // file Uri under "audio".
        Intent intent = new Intent(requireContext(), RecorderActivity.class);
        intent.putExtra("song", song.id);
        intent.putExtra("audio", Uri.fromFile(file));
        startActivity(intent);
    }

    /**
     * Holds one grid's paged clips, their load state and the song. It has no no-arg constructor,
     * so it must be built through Factory with the params.
     */
    public static class ClipGridViewModel extends ViewModel {
        public final ClipDataSource.ClipDataSourceFactory dataSourceFactory;
        public final LiveData<PagedList<Clip>> clips;
        /** How the clips (and the song, when there is one) loaded last. */
        public final MediatorLiveData<LoadState> loadState = new MediatorLiveData<>();
        public final MutableLiveData<Song> song = new MutableLiveData<>();

        @SuppressWarnings("unchecked")
        public ClipGridViewModel(Bundle params) {
            dataSourceFactory = new ClipDataSource.ClipDataSourceFactory(params);
            // Clips are requested in pages of 15 from the data sources that dataSourceFactory
            // creates.
            clips = new LivePagedListBuilder<>(dataSourceFactory, 15).build();
            // switchMap follows sourceLiveData, so after a refresh the state comes from the newest
            // data source instead of a discarded one.
            LiveData<LoadState> clipsState = Transformations.switchMap(dataSourceFactory.sourceLiveData, (Function) ItemIdMapper.instance);
            // Copies each clip load state into loadState. Being a MediatorLiveData, loadState can
            // take further sources through addSource.
            loadState.addSource(clipsState, loadState::setValue);
        }

        public static class Factory implements ViewModelProvider.Factory {
            public final Bundle params;

            public Factory(Bundle params) {
                this.params = params;
            }

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> cls) {
                // Ignores cls and always builds a ClipGridViewModel, so this factory must only be
                // asked for that class.
                return (T) new ClipGridViewModel(params);
            }
        }
    }

    public static class ClipAdapter extends PagedListAdapter<Clip, RecyclerView.ViewHolder> {
        public final ClipGridFragment fragment;

        public ClipAdapter(ClipGridFragment fragment) {
            // DiffCallback compares clips by the key ClipIdMapper gives, and PagedListAdapter's
            // diffing uses that key to match clips between an old and a new list.
            super(new DiffCallback<>(ClipIdMapper.INSTANCE));
            this.fragment = fragment;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clip_grid, parent, false);
            // An anonymous holder is enough because binding looks up the image view on each bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each bind shows the clip's screenshot, uses its description as the accessibility
            // text and attaches a fresh listener carrying this clip, so a recycled tile never
            // keeps another clip's listener.
            Clip clip = getItem(position);
            SimpleDraweeView image = holder.itemView.findViewById(R.id.image);
            image.setImageURI(clip.screenshot);
            image.setContentDescription(clip.description);
            holder.itemView.setOnClickListener(new ClipGridClickListener(this, clip));
        }
    }
}

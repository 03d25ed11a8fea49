/*
 * SongPickerViewModel holds the checked section ids, the loaded sections, the load state, the
 * query and a paged song list built from SongSearchHandle.Factory. Whenever the sections are
 * reloaded or the checked ids change, the current search source is invalidated, so paging builds a
 * new one and searches again from the start. Sections come from UserService through
 * SongSectionsCallback, and SongDownloadClickListener handles a tapped song. A file from the
 * device returns under request 60606. Both paths end in selectSong, which sets the result and
 * closes the screen.
 */
package com.zenmemex.shortvideos.activities;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.SongSearchHandle;
import app.filter.DiffCallback;
import app.filter.LoadState;
import app.listeners.SearchQueryObserver;
import app.listeners.SongDownloadClickListener;
import app.listeners.SongFilePickListener;
import app.listeners.SongIdExtractor;
import app.listeners.SongIdMapper;
import app.listeners.SongPickerObserver;
import app.listeners.SongPickerStateObserver;
import app.listeners.SongQueryWatcher;
import app.listeners.SongSectionCheckedListener;
import app.listeners.SongSectionsCallback;
import app.media.CacheFiles;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Song;
import com.zenmemex.shortvideos.data.models.SongSection;

import app.api.UserService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the song to record with: songs of the server, searched by text and narrowed by sections,
 * downloaded when chosen; or an audio file from the device. The result carries "song" (the id, 0
 * for a file), "title" and "audio" (the file's Uri).
 */
public class SongPickerActivity extends AppCompatActivity {
    public SongPickerViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_picker);
        viewModel = new ViewModelProvider(this).get(SongPickerViewModel.class);

        ImageButton back = findViewById(R.id.header_back);
        // Going back sets no result, so the caller gets RESULT_CANCELED.
        back.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.header_title)).setText(R.string.songs_label);
        findViewById(R.id.header_more).setVisibility(View.GONE);
        findViewById(R.id.pick_file).setOnClickListener(new SongFilePickListener(this));
        ((EditText) findViewById(R.id.search)).addTextChangedListener(new SongQueryWatcher(this));

        RecyclerView sections = findViewById(R.id.sections);
        SectionsAdapter sectionsAdapter = new SectionsAdapter();
        sections.setAdapter(sectionsAdapter);
        // submitList compares the new sections with the old through DiffCallback.
        viewModel.sections.observe(this, sectionsAdapter::submitList);
        RecyclerView songs = findViewById(R.id.songs);
        SongAdapter songAdapter = new SongAdapter();
        songs.setAdapter(songAdapter);
        viewModel.songs.observe(this, new SongPickerObserver(songAdapter));

        SwipeRefreshLayout refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshListener(this::reload);
        // SongPickerStateObserver drives the refresh spinner and the empty and loading views.
        viewModel.loadState.observe(this, new SongPickerStateObserver(this, refresh,
                findViewById(R.id.empty), findViewById(R.id.loading)));
        viewModel.query.observe(this, new SearchQueryObserver(this));
        // The initial empty list is delivered on observe, so a search invalidation also runs once
        // at start.
        viewModel.selectedSections.observe(this, ids -> invalidateSongs());
        // Sections are loaded only the first time; after a rotation the ViewModel still has them.
        if (viewModel.sections.getValue() == null) {
            reload();
        }
    }

    /** Loads the sections again and searches again. */
    public void reload() {
        // The loading state is set before the request, so the loading views show at once.
        viewModel.loadState.setValue(LoadState.LOADING);
        MainApplication.handlerRegistry.get(UserService.class).searchSongSections(null, 1)
                .enqueue(new SongSectionsCallback(this));
        invalidateSongs();
    }

    private void invalidateSongs() {
        // This holds the search source most recently created by the factory, and is null until
        // paging has created one.
        SongSearchHandle search = viewModel.searchHandle.sourceLiveData.getValue();
        if (search != null) {
            // Invalidating makes LivePagedListBuilder create a fresh source and PagedList, so the
            // current sections and query apply from the first page.
            search.invalidate();
        }
    }

    /** The song's file is there: it goes back to the recorder. */
    public void selectSong(Song song, Uri audio) {
        // Server songs pass their own id and title.
        selectSong(song.id, song.title, audio);
    }

    /** Goes back to the recorder with the audio file; song 0 for a file picked on the device. */
    public void selectSong(int song, String title, Uri audio) {
        Intent data = new Intent();
        data.putExtra("song", song);
        data.putExtra("title", title);
        // The Uri is stored as a Parcelable, and the recorder reads it back with
        // getParcelableExtra("audio").
        data.putExtra("audio", audio);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result or a result without a data Uri is ignored.
        if (requestCode == 60606 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The last path segment is the fallback name when the display-name lookup finds
            // nothing.
            String name = data.getData().getLastPathSegment();
            // try-with-resources closes the cursor. The query may return null, which the check
            // below allows for.
            try (Cursor cursor = getContentResolver().query(data.getData(), new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            }
            // The extension is taken from the last dot: "beat.mp3" gives ".mp3" and "a.b.m4a"
            // gives ".m4a". A null name or one without a dot gives ".audio".
            String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".audio";
            // The picked audio is copied into the cache, so the recorder gets a plain file Uri.
            File copy = CacheFiles.copyToCache(this, data.getData(), ext);
            // 0 marks a song from the device. The title is the file name, which may be null if
            // both lookups fail.
            selectSong(0, name, Uri.fromFile(copy));
        }
    }

    public static class SongPickerViewModel extends ViewModel {
        /**
         * The list starts empty rather than null, so the section adapter's contains() check always
         * has a list.
         */
        public final MutableLiveData<List<Integer>> selectedSections = new MutableLiveData<>(new ArrayList<>());
        public final MutableLiveData<List<SongSection>> sections = new MutableLiveData<>();
        /** The load state of the sections. */
        public final MutableLiveData<LoadState> loadState = new MutableLiveData<>(LoadState.IDLE);
        public final MutableLiveData<String> query = new MutableLiveData<>();
        /**
         * The factory receives the selected section ids, so each source it creates can read them.
         */
        public final SongSearchHandle.Factory searchHandle = new SongSearchHandle.Factory(selectedSections);
        /**
         * Songs are loaded from the search in pages of 15.
         */
        public final LiveData<PagedList<Song>> songs = new LivePagedListBuilder<>(searchHandle, 15).build();
    }

    /** The sections, each a check box that narrows the search. */
    public class SectionsAdapter extends ListAdapter<SongSection, RecyclerView.ViewHolder> {
        public final SongPickerActivity activity = SongPickerActivity.this;

        public SectionsAdapter() {
            super(new DiffCallback<>(SongIdMapper.instance));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_song_section, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SongSection section = getItem(position);
            CheckBox box = (CheckBox) holder.itemView;
            // The old listener is cleared first, so setChecked on a recycled box cannot toggle
            // another section's selection.
            box.setOnCheckedChangeListener(null);
            box.setText(section.name);
            // The box is checked when its section's id is in the selected list.
            box.setChecked(activity.viewModel.selectedSections.getValue().contains(section.id));
            box.setOnCheckedChangeListener(new SongSectionCheckedListener(this, section));
        }
    }

    public class SongAdapter extends PagedListAdapter<Song, SongViewHolder> {
        public SongAdapter() {
            super(new DiffCallback<>(SongIdExtractor.INSTANCE));
        }

        @NonNull
        @Override
        public SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SongViewHolder(LayoutInflater.from(SongPickerActivity.this).inflate(R.layout.item_song, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SongViewHolder holder, int position) {
            Song song = getItem(position);
            holder.title.setText(song.title);
            List<String> parts = new ArrayList<>();
            if (!TextUtils.isEmpty(song.album)) {
                parts.add(song.album);
            }
            if (!TextUtils.isEmpty(song.artist)) {
                parts.add(song.artist);
            }
            holder.details.setText(TextUtils.join(" | ", parts));
            // The listener receives the holder, and so reaches the activity through its activity
            // field.
            holder.itemView.setOnClickListener(new SongDownloadClickListener(holder, song));
        }
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {
        /**
         * The listeners reach the activity through this field.
         */
        public final SongPickerActivity activity = SongPickerActivity.this;
        public final TextView title;
        public final TextView details;

        public SongViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            details = itemView.findViewById(R.id.details);
        }
    }
}

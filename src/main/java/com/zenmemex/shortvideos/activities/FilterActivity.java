/*
 * Reads the song and video path from the launching intent, builds a filter list from one preview
 * image taken from the video, and loops the video in a GPUPlayerView. The player exists only
 * between onResume and onPause: it is built fresh each time and released on pause. The chosen
 * filter lives in FilterViewModel so it survives recreation. The back, done and filter-select
 * listeners each receive the activity, and so can reach its public fields.
 */
package com.zenmemex.shortvideos.activities;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daasuu.gpuv.player.GPUPlayerView;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.zenmemex.shortvideos.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.FilterBackClickListener;
import app.listeners.DoneClickListener;
import app.listeners.FilterSelectListener;
import app.filter.FilterAdapter;
import app.filter.FilterType;
import common.util.KeyboardHelper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Lets the user preview a recorded video and pick a filter; the video file is deleted when the
 * activity finishes.
 */
public class FilterActivity extends AppCompatActivity {

    public int song;
    public String video;
    public FilterViewModel viewModel;
    public GPUPlayerView playerView;
    public SimpleExoPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        viewModel = new ViewModelProvider(this).get(FilterViewModel.class);

        // song falls back to 0 when the extra is missing. video has no fallback and is used as a
        // file path throughout.
        song = getIntent().getIntExtra("song", 0);
        video = getIntent().getStringExtra("video");

        ImageButton back = findViewById(R.id.header_back);
        back.setImageResource(R.drawable.ic_baseline_close_24);
        back.setOnClickListener(new FilterBackClickListener(this));

        TextView headerTitle = findViewById(R.id.header_title);
        headerTitle.setText(R.string.filters_label);
        ImageButton done = findViewById(R.id.header_more);
        done.setImageResource(R.drawable.ic_baseline_check_24);
        done.setContentDescription(getString(R.string.done_label));
        done.setOnClickListener(new DoneClickListener(this));

        // The frame is taken 3 seconds in (3,000,000 microseconds), then scaled and centre-cropped
        // to 250x250, then passed to blur with 25. Each bitmap is recycled once the next one
        // exists, so only blurred is kept, for the adapter.
        Bitmap frame = KeyboardHelper.extractFrame(video, TimeUnit.SECONDS.toMicros(3L));
        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(frame, 250, 250);
        frame.recycle();
        Bitmap blurred = KeyboardHelper.blur(thumbnail, 25);
        thumbnail.recycle();

        FilterAdapter adapter = new FilterAdapter(this, blurred);
        adapter.listener = new FilterSelectListener(this);
        RecyclerView filters = findViewById(R.id.filters);
        filters.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new player is needed on every resume because onPause releases the previous one and
        // sets the field to null.
        player = new SimpleExoPlayer.Builder(this).build();
        // REPEAT_MODE_ALL makes the single clip loop.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, getString(R.string.app_name));
        player.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.fromFile(new File(video)))));
        // Playback is requested before prepare, so it starts as soon as enough is buffered.
        player.setPlayWhenReady(true);
        player.prepare();
        playerView = findViewById(R.id.player);
        // A player still attached to the view is released when the new one is bound.
        playerView.setSimpleExoPlayer(player);
        playerView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view is paused first, then the player is stopped, reset and released. Nulling the
        // field keeps a released player from being used before the next onResume.
        playerView.onPause();
        player.setPlayWhenReady(false);
        player.stop(true);
        player.release();
        player = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        File input = new File(video);
        // Kept while the activity is only recreated (a rotation). A failed delete is only logged;
        // the activity still closes.
        if(isFinishing() && !input.delete()) {
            Log.e("FilterActivity", "Could not delete input video: " + input);
        }
    }

    /**
     * selectedFilter starts as NONE and keeps the user's choice across rotation, unlike the
     * activity's own fields.
     */
    public static class FilterViewModel extends ViewModel {
        public FilterType selectedFilter = FilterType.NONE;
    }

}

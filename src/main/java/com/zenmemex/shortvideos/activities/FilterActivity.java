package com.zenmemex.shortvideos.activities;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daasuu.gpuv.player.GPUPlayerView;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.zenmemex.shortvideos.R;

import d.b.c.i_2;
import d.r.d0;
import d.r.e0;

import f.shortvideos.app.listeners.BackClickListener2;
import f.shortvideos.app.listeners.DoneClickListener;
import f.shortvideos.app.listeners.FilterSelectListener;
import f.shortvideos.app.filters.FilterAdapter;
import f.shortvideos.app.filters.FilterType;
import f.common.core.helpers.KeyboardHelper;
import f.o.b.b.e1.e_2;
import f.o.b.b.e1.g_2;
import f.o.b.b.l1.h_2;
import f.o.b.b.m1.p_2;
import f.o.b.b.m1.q_2;
import f.o.b.b.m1.s_2;
import f.o.b.b.m1.v;
import f.o.b.b.n1.f_2;
import f.o.b.b.w0;
import f.o.b.b.x;
import f.o.b.b.z;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Lets the user preview a recorded video and pick a filter; the video file is deleted when the
 * activity is destroyed.
 */
public class FilterActivity extends i_2 {

    public int song;
    public String video;
    public FilterViewModel viewModel;
    public GPUPlayerView playerView;
    public w0 player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        viewModel = new e0(this).a(FilterViewModel.class);

        // A missing "song" extra falls back to 0.
        song = getIntent().getIntExtra("song", 0);
        video = getIntent().getStringExtra("video");

        ImageButton back = findViewById(R.id.header_back);
        back.setImageResource(R.drawable.ic_baseline_close_24);
        back.setOnClickListener(new BackClickListener2(this));

        TextView headerTitle = findViewById(R.id.header_title);
        headerTitle.setText(R.string.filters_label);
        ImageButton done = findViewById(R.id.header_more);
        done.setImageResource(R.drawable.ic_baseline_check_24);
        done.setOnClickListener(new DoneClickListener(this));

        // The preview frame is taken 3 seconds in, which is 3,000,000 microseconds.
        Bitmap frame = KeyboardHelper.extractFrame(video, TimeUnit.SECONDS.toMicros(3L));
        // The frame is scaled down to 250×250 before blurring, which keeps the blur cheap.
        Bitmap thumbnail = ThumbnailUtils.extractThumbnail(frame, 250, 250);
        // Each intermediate bitmap is recycled as soon as the next one is made from it, so only
        // the blurred thumbnail stays in memory.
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
        z renderersFactory = new z(this);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);
        x loadControl = new x(new p_2(true, 65536, 0), 15000, 50000, 50000, 2500, 5000, -1, true, 0, false);
        q_2 bandwidthMeter = q_2.i(this);
        // Falls back to the main looper when the calling thread has none.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        f_2 clock = f_2.a;
        f.o.b.b.a1.a analyticsCollector = new f.o.b.b.a1.a(clock);
        h_2.h(true);
        player = new w0(this, renderersFactory, trackSelector, loadControl, bandwidthMeter, analyticsCollector, clock, looper);
        player.w0(2);
        s_2 dataSourceFactory = new s_2(this, getString(R.string.app_name));
        f.o.b.b.f1.f_2 extractorsFactory = new f.o.b.b.f1.f_2();
        e_2<g_2> drmSessionManager = e_2.a;
        v errorHandlingPolicy = new v();
        // The video is read from a local file path through a file URI.
        f.o.b.b.i1.z mediaSource = new f.o.b.b.i1.z(Uri.fromFile(new File(video)), dataSourceFactory, extractorsFactory, drmSessionManager, errorHandlingPolicy, null, 1048576, null);
        player.s0(true);
        player.p(mediaSource, true, true);
        playerView = findViewById(R.id.player);
        // Release any player still attached to the view before binding the new one
        w0 previous = playerView.b;
        if (previous != null) {
            previous.a();
            playerView.b = null;
        }
        playerView.b = player;
        // The view is registered on the player before onResume so it is ready to receive frames
        // when rendering starts.
        player.f_4.add(playerView);
        playerView.a.w = player;
        playerView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view is paused before the player is released, so it stops drawing before its player
        // goes away.
        playerView.onPause();
        player.s0(false);
        player.m0(true);
        player.a();
        // Clearing the field means no released player is touched before the next onResume builds a
        // new one.
        player = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        File input = new File(video);
        // A failed delete is only logged; the activity still closes.
        if(!input.delete()) {
            Log.e("FilterActivity", "Could not delete input video: " + input);
        }
    }

    public static class FilterViewModel extends d0 {
        /**
         * No filter is selected until the user picks one.
         */
        public FilterType selectedFilter = FilterType.NONE;
    }

}

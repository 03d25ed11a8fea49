/*
 * Lets the user pick a start and end point on a video and shows the chosen range as times. The
 * player previews the file given in the intent, and the range slider starts out covering the whole
 * video, or up to the maximum duration when the video is longer. Changes on the slider go to
 * TrimRangeChangeListener and the check button goes to TrimClickListener, and both are handed this
 * activity. startMillis and endMillis are the shared state, and showRange prints them with the
 * same formatter the slider labels use.
 */
package com.zenmemex.shortvideos.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SliderLabelFormatter;
import app.listeners.TrimClickListener;
import app.listeners.TrimRangeChangeListener;
import app.navigation.actions.TimeConstants;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.slider.RangeSlider;
import com.zenmemex.shortvideos.R;

import common.util.KeyboardHelper;

import java.io.File;
import java.util.Arrays;

/**
 * Trims a video (extra "video", a path) to the range chosen on the slider; the trimmed file goes
 * back as the result's "video".
 */
public class TrimmerActivity extends AppCompatActivity {
    public String inputPath;
    public long startMillis;
    public long endMillis;
    public SimpleExoPlayer player;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer);
        // The extra must be present, because it is turned into a File for both the player and the
        // duration lookup.
        inputPath = getIntent().getStringExtra("video");
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.header_title)).setText(R.string.trim_label);
        ((ImageButton) findViewById(R.id.header_more)).setImageResource(R.drawable.ic_baseline_check_24);
        findViewById(R.id.header_more).setContentDescription(getString(R.string.done_label));
        // The listener gets the activity, so it can read startMillis and endMillis as they are
        // when the button is pressed.
        findViewById(R.id.header_more).setOnClickListener(new TrimClickListener(this));

        player = new SimpleExoPlayer.Builder(this).build();
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(inputPath))));
        player.prepare();
        player.setPlayWhenReady(true);
        ((PlayerView) findViewById(R.id.player)).setPlayer(player);

        // The whole video at first, or its first minute when longer.
        long duration = KeyboardHelper.getDuration(this, Uri.fromFile(new File(inputPath)));
        startMillis = 0;
        // When the video is shorter than MAX_DURATION_MILLIS, the end is the full duration.
        // Otherwise the range is cut down to that cap.
        endMillis = Math.min(duration, TimeConstants.MAX_DURATION_MILLIS);
        RangeSlider range = findViewById(R.id.range);
        // RangeSlider needs valueTo to be greater than valueFrom (0), so a duration that reads as
        // 0 becomes 1 here.
        range.setValueTo(Math.max(duration, 1));
        // Slider values are in milliseconds as floats: the left thumb starts at 0 and the right
        // thumb at endMillis.
        range.setValues(Arrays.asList(0F, (float) endMillis));
        range.setLabelFormatter(SliderLabelFormatter.instance);
        range.addOnChangeListener(new TrimRangeChangeListener(this));
        showRange();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ExoPlayer's decoders and threads when the screen goes away.
        player.release();
    }

    /** The range chosen, as the slider labels show it. */
    public void showRange() {
        ((TextView) findViewById(R.id.start)).setText(SliderLabelFormatter.instance.getFormattedValue(startMillis));
        ((TextView) findViewById(R.id.end)).setText(SliderLabelFormatter.instance.getFormattedValue(endMillis));
    }
}

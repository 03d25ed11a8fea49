package com.zenmemex.shortvideos.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.PanAudioReadyRunnable;
import app.listeners.PanAudioSaveClickListener;
import app.listeners.PanSliderLabelFormatter;
import app.listeners.PlaybackToggleClickListener;
import app.listeners.ShowControlsRunnable;
import app.listeners.StartPlaybackRunnable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.slider.Slider;
import com.zenmemex.shortvideos.R;

import java.io.File;
import java.io.IOException;

/**
 * Shifts the song (extra "audio") against the video (extra "video"), up to 2.5 s either way: the
 * pan slider runs from 0 to 5000 with 2500 meaning no shift. The preview plays both with the shift;
 * "done" writes the shifted song under the video, and the volume screen follows.
 */
public class PanAudioActivity extends AppCompatActivity {
    public String videoPath;
    public String audioPath;
    public int song;
    /** The video, without its own sound. */
    public SimpleExoPlayer playback;
    /** The song. */
    public MediaPlayer player;
    /**
     * Bound to the main looper, so posts from the "song" thread run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Slider pan;
    /**
     * One instance is kept so that removeCallbacks can cancel a delayed start that is still
     * pending.
     */
    private final Runnable startSong = new StartPlaybackRunnable(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pan_audio);
        videoPath = getIntent().getStringExtra("video");
        audioPath = getIntent().getStringExtra("audio");
        song = getIntent().getIntExtra("song", 0);
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.header_title)).setText(R.string.pan_label);
        ((ImageButton) findViewById(R.id.header_more)).setImageResource(R.drawable.ic_baseline_check_24);
        findViewById(R.id.header_more).setContentDescription(getString(R.string.done_label));
        findViewById(R.id.header_more).setOnClickListener(new PanAudioSaveClickListener(this));
        findViewById(R.id.play).setOnClickListener(new PlaybackToggleClickListener(this));
        pan = findViewById(R.id.pan);
        pan.setLabelFormatter(PanSliderLabelFormatter.INSTANCE);

        playback = new SimpleExoPlayer.Builder(this).build();
        // Muted so that only the song is heard in the preview.
        playback.setVolume(0);
        playback.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(videoPath))));
        playback.prepare();
        playback.addListener(new Player.Listener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                // the song stops with the video
                if (!playWhenReady) {
                    // Cancels a delayed start that has not fired yet, so pausing during the wait
                    // stops the song from starting later.
                    handler.removeCallbacks(startSong);
                    if (player.isPlaying()) {
                        player.pause();
                    }
                }
            }
        });
        ((PlayerView) findViewById(R.id.player)).setPlayer(playback);

        player = new MediaPlayer();
        // the song is read off the main thread; the controls show once it is ready
        new Thread(() -> {
            try {
                player.setDataSource(audioPath);
                player.prepare();
                handler.post(new PanAudioReadyRunnable(this));
            } catch (IOException e) {
                handler.post(this::finish);
            }
        }, "song").start();
    }

    public void onAudioReady() {
        handler.post(new ShowControlsRunnable(this));
    }

    public void showControls() {
        findViewById(R.id.controls).setVisibility(View.VISIBLE);
    }

    /** The shift chosen, in milliseconds; above 0 the song starts later. */
    public long shift() {
        // The slider runs 0 to 5000, so the shift runs from -2500 to +2500 ms. A value of 3200
        // gives +700, and the song starts 0.7 s after the video. A value of 1800 gives -700, and
        // the song starts 0.7 s into itself. Any fraction is cut off.
        return (long) pan.getValue() - 2500;
    }

    /** Plays the video from the start and the song shifted against it. */
    public void play() {
        long shift = shift();
        // The video always restarts from 0, because the shift is measured from its start.
        playback.seekTo(0);
        playback.setPlayWhenReady(true);
        // A positive shift holds the song at its start and starts it after the delay. Zero or less
        // starts it at once, skipped ahead by the shift, so at 0 it plays from its start.
        if (shift > 0) {
            player.seekTo(0);
            handler.postDelayed(startSong, shift);
        } else {
            player.seekTo((int) -shift);
            player.start();
        }
    }

    /** The video with the shifted song: its sound and the video's own are mixed next. */
    public void onOutputReady(File output) {
        // The shifted output replaces the song as "audio", while the song id is passed on
        // unchanged.
        Intent intent = new Intent(this, VolumeActivity.class);
        intent.putExtra("song", song);
        intent.putExtra("video", videoPath);
        intent.putExtra("audio", output.getAbsolutePath());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending start before the players are released.
        handler.removeCallbacks(startSong);
        playback.release();
        player.release();
    }
}

/*
 * Lets the user set the loudness of the recorded video's sound and of a separate song, and preview
 * the two together. The ExoPlayer plays the video and a MediaPlayer plays the song. preview starts
 * both from zero and posts two stop runnables on a main-thread handler, timed to the video's
 * length. The volumes live in a ViewModel as percentages. The sliders start from those values and
 * report changes through listener classes that are handed this activity, and the check button
 * passes the activity to VolumeMergeClickListener.
 */
package com.zenmemex.shortvideos.activities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.AudioVolumeChangeListener;
import app.listeners.PercentFormatter;
import app.listeners.PlaybackCompletionListener;
import app.listeners.StopPlaybackRunnable;
import app.listeners.VolumeCloseClickListener;
import app.listeners.VolumeMergeClickListener;
import app.listeners.VolumeSliderChangeListener;
import app.listeners.VolumeSliderObserver;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.slider.Slider;
import com.zenmemex.shortvideos.R;

import common.util.KeyboardHelper;

import java.io.File;
import java.io.IOException;

/**
 * Sets how loud the video's own sound and the song (extras "video", "audio", paths) are; "done"
 * mixes the two sounds and puts the mix under the video, then the filter screen follows.
 */
public class VolumeActivity extends AppCompatActivity {
    public VolumeViewModel viewModel;
    public String videoPath;
    public String audioPath;
    /**
     * Song id from the extras, 0 when none is given.
     */
    public int song;
    /** The video, at the video volume. */
    public SimpleExoPlayer player;
    /** The song, at the song volume. */
    public MediaPlayer songPlayer;
    /**
     * Tied to the main looper, so the stop runnables run on the UI thread, where the players are
     * driven.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Stops the video at the end of the preview. */
    public Runnable stopVideoRunnable;
    /** Stops the song at the end of the preview, unless it ended before. */
    public Runnable stopSongRunnable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_volume);
        viewModel = new ViewModelProvider(this).get(VolumeViewModel.class);
        videoPath = getIntent().getStringExtra("video");
        audioPath = getIntent().getStringExtra("audio");
        song = getIntent().getIntExtra("song", 0);
        // Stored in the ViewModel, so listeners that receive this activity can reach it through
        // viewModel.
        viewModel.videoHasAudio = KeyboardHelper.hasAudio(this, Uri.fromFile(new File(videoPath)));

        findViewById(R.id.header_back).setOnClickListener(new VolumeCloseClickListener(this));
        ((TextView) findViewById(R.id.header_title)).setText(R.string.volume_label);
        ((ImageButton) findViewById(R.id.header_more)).setImageResource(R.drawable.ic_baseline_check_24);
        findViewById(R.id.header_more).setContentDescription(getString(R.string.done_label));
        findViewById(R.id.header_more).setOnClickListener(new VolumeMergeClickListener(this));
        findViewById(R.id.play).setOnClickListener(v -> preview());

        player = new SimpleExoPlayer.Builder(this).build();
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(videoPath))));
        player.prepare();
        ((PlayerView) findViewById(R.id.player)).setPlayer(player);
        songPlayer = new MediaPlayer();
        try {
            songPlayer.setDataSource(this, Uri.fromFile(new File(audioPath)));
            songPlayer.prepare();
        } catch (IOException e) {
            // A song that cannot be prepared only shows a message; the screen stays open.
            Toast.makeText(this, R.string.recorder_error_song, Toast.LENGTH_SHORT).show();
        }
        songPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        stopVideoRunnable = new StopPlaybackRunnable(this);
        // Pausing keeps the song's position, but preview seeks back to 0 before each start.
        stopSongRunnable = songPlayer::pause;

        Slider video = findViewById(R.id.video_volume);
        video.setLabelFormatter(PercentFormatter.INSTANCE);
        // Never null, because the LiveData is created holding 100; the slider starts from the
        // value kept in the ViewModel.
        video.setValue(viewModel.videoVolume.getValue());
        // a video without its own sound has nothing to set
        video.setEnabled(viewModel.videoHasAudio);
        video.addOnChangeListener(new VolumeSliderChangeListener(this));
        Slider audio = findViewById(R.id.audio_volume);
        audio.setLabelFormatter(PercentFormatter.INSTANCE);
        audio.setValue(viewModel.audioVolume.getValue());
        audio.addOnChangeListener(new AudioVolumeChangeListener(this));
        // Only the video volume is observed here; the song slider's listener is the only code
        // given the song changes.
        viewModel.videoVolume.observe(this, new VolumeSliderObserver(this));
    }

    /** Plays the video and the song together from the start, for the video's length. */
    public void preview() {
        // Clears stops left over from an earlier preview. Without this, pressing play 2 s into a
        // 10 s preview would leave the old stops due 8 s later, cutting the new preview short.
        handler.removeCallbacks(stopVideoRunnable);
        handler.removeCallbacks(stopSongRunnable);
        player.seekTo(0);
        player.play();
        songPlayer.seekTo(0);
        songPlayer.start();
        // The video's length in milliseconds is used as the delay for both stops, so a song longer
        // than the video stops together with it.
        long length = KeyboardHelper.getDuration(this, Uri.fromFile(new File(videoPath)));
        handler.postDelayed(stopVideoRunnable, length);
        handler.postDelayed(stopSongRunnable, length);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending stops are removed before the players are released, so no runnable touches a
        // released player.
        handler.removeCallbacks(stopVideoRunnable);
        handler.removeCallbacks(stopSongRunnable);
        player.release();
        songPlayer.release();
    }

    /** The volumes in percent, 100 = as recorded. */
    public static class VolumeViewModel extends ViewModel {
        /**
         * Both volumes start at 100. They live in the ViewModel, so they survive recreation and
         * the sliders are restored from them.
         */
        public final MutableLiveData<Float> videoVolume = new MutableLiveData<>(100F);
        public final MutableLiveData<Float> audioVolume = new MutableLiveData<>(100F);
        /**
         * Set from the video file in each onCreate; it decides whether the video slider is
         * enabled.
         */
        public boolean videoHasAudio;
    }
}

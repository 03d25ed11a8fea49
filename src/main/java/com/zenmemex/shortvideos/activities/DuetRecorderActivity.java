package com.zenmemex.shortvideos.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Data;

import app.listeners.DuetExportObserver;
import app.listeners.DuetRecordClickListener;
import app.media.CacheFiles;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.VideoResult;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.workers.VideoDuetWorker;

import common.util.KeyboardHelper;

import java.io.File;

/**
 * Records beside a clip (extra "video", the clip's exported file): the clip plays while the camera
 * records, for the clip's length or until stopped; then both are put side by side and the sounds
 * are mixed on the volume screen.
 */
public class DuetRecorderActivity extends CameraActivity {
    public SimpleExoPlayer player;
    /** From the start of recording until the side-by-side video is made. */
    public boolean recording;
    public File recordedFile;
    public File videoFile;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One instance, so the same Runnable can be posted and later removed.
     */
    public final Runnable stopRecordingRunnable = this::stopRecording;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duet_recorder);
        // The extra must be a file Uri; only its path is kept.
        videoFile = new File(((Uri) getIntent().getParcelableExtra("video")).getPath());
        player = new SimpleExoPlayer.Builder(this).build();
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(videoFile)));
        // Prepared up front, so playback can start at once with the recording.
        player.prepare();
        ((PlayerView) findViewById(R.id.player)).setPlayer(player);
        cameraView = findViewById(R.id.camera);
        // The camera then opens and closes with this activity's lifecycle.
        cameraView.setLifecycleOwner(this);
        cameraView.addCameraListener(new DuetListener());
        findViewById(R.id.record).setOnClickListener(new DuetRecordClickListener(this));
        requestCameraPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending timeout would otherwise call stopRecording after the screen is gone.
        handler.removeCallbacks(stopRecordingRunnable);
        player.release();
    }

    public void startRecording() {
        recording = true;
        // The file the camera writes; export() reads it once onVideoTaken fires.
        recordedFile = CacheFiles.createCacheFile(getCacheDir(), ".mp4");
        cameraView.takeVideoSnapshot(recordedFile);
        // The clip restarts with each recording so both begin together.
        player.seekTo(0);
        player.setPlayWhenReady(true);
        // at most as long as the clip
        handler.postDelayed(stopRecordingRunnable, KeyboardHelper.getDuration(this, Uri.fromFile(videoFile)));
    }

    public void stopRecording() {
        // Called by the timeout or by hand; removing the callback first keeps a manual stop from
        // being followed by a timed one.
        handler.removeCallbacks(stopRecordingRunnable);
        // When the camera is not recording this does nothing, so a second call changes nothing.
        if (cameraView.isTakingVideo()) {
            cameraView.stopVideo();
            player.setPlayWhenReady(false);
        }
    }

    /** Puts the recording beside the clip. */
    public void export() {
        KProgressHUD progressDialog = KeyboardHelper.showProgress(this);
        // A separate file for the result, so the clip and the recording stay as they were.
        File output = CacheFiles.createCacheFile(getCacheDir(), ".mp4");
        Data data = new Data.Builder()
                .putString("video", videoFile.getAbsolutePath())
                .putString("recorded", recordedFile.getAbsolutePath())
                .putString("output", output.getAbsolutePath())
                .build();
        // The worker gets only the three paths; DuetExportObserver gets the output file and closes
        // over the progress dialog.
        KeyboardHelper.runWork(this, VideoDuetWorker.class, data, new DuetExportObserver(this, progressDialog, output));
    }

    /** The side-by-side video (with the clip's sound) and the recording, whose sound is mixed in next. */
    public void finishRecording(File video, File audio) {
        Intent intent = new Intent(this, VolumeActivity.class);
        intent.putExtra("video", video.getAbsolutePath());
        intent.putExtra("audio", audio.getAbsolutePath());
        startActivity(intent);
        // Finished so back from the volume screen does not return to the recorder.
        finish();
    }

    /** The recording is put beside the clip once the camera has written it. */
    public class DuetListener extends CameraListener {
        @Override
        public void onVideoTaken(@NonNull VideoResult result) {
            // Runs after the camera has finished writing, so the worker reads a complete
            // recording.
            export();
        }
    }
}

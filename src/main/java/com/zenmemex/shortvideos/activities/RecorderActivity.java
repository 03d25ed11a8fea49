/*
 * Each segment is recorded as a video snapshot into its own cache file, while RecordingState keeps
 * the finished segments, the current file, the speed and the song across recreation. The song's
 * MediaPlayer is not kept there: it is rebuilt from the saved Uri when the activity is created
 * again. Starting a segment resumes the song and stopping it pauses the song, so the song's
 * position follows the recorded length. When the camera reports a finished segment,
 * RecordingListener posts SpeedProcessingRunnable to the main thread. onActivityResult routes the
 * results of the song picker, the device picker, the trimmer and the sticker picker by request
 * code.
 */
package com.zenmemex.shortvideos.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;

import app.filter.FilterAdapter;
import app.listeners.CountdownStartClickListener;
import app.listeners.FilterNavigationObserver;
import app.listeners.FilterSelectionListener;
import app.listeners.FlashToggleClickListener;
import app.listeners.RecorderCloseListener;
import app.listeners.RecorderCompletionListener;
import app.listeners.RecorderExpandListener;
import app.listeners.RecorderStartClickListener;
import app.listeners.RecorderToggleListener;
import app.listeners.RecordingDoneClickListener;
import app.listeners.RecordingController;
import app.listeners.RecorderPickClickListener;
import app.listeners.RemoveSelectedStickersClickListener;
import app.listeners.SliderLabelFormatter;
import app.listeners.SpeedProcessingRunnable;
import app.listeners.SpeedSelectionListener;
import app.listeners.StickerDownloadObserver;
import app.listeners.StickerPickerClickListener;
import app.listeners.TouchForwardListener;
import app.media.CacheFiles;
import app.navigation.actions.TimeConstants;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.slider.Slider;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.munon.turboimageview.TurboImageView;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Sticker;
import com.zenmemex.shortvideos.workers.FileDownloadWorker;
import com.zenmemex.shortvideos.workers.MergeVideosWorker2;

import common.util.KeyboardHelper;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Records a clip in segments, each at the speed chosen, by hand or after a countdown, with the
 * flash, a live filter and the chosen song playing. "Done" joins the segments and goes on to the
 * filter screen, or, with a song, to shifting the song against the video first. A video picked
 * from the device is trimmed and then added as a segment.
 */
public class RecorderActivity extends CameraActivity {
    /** Runs while a segment is recorded, up to the longest clip. */
    public final RecordingController controller = new RecordingController(this);
    /**
     * Main-thread handler. It runs SpeedProcessingRunnable after each segment, and stopRecording
     * clears any pending stopRecordingRunnable from it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so that removeCallbacks in stopRecording matches the exact
     * object that was posted.
     */
    public final Runnable stopRecordingRunnable = this::stopRecording;
    /**
     * Shown by commitRecordings while the merge worker runs.
     */
    public KProgressHUD loadingDialog;
    /**
     * Dismissed by showFilters without a null check, so it must already be showing when a snapshot
     * is requested.
     */
    public KProgressHUD progressDialog;
    /** The song, while it has more to play. */
    public MediaPlayer player;
    /**
     * Taken from the ViewModelProvider, so the list of segments outlives a rotation.
     */
    public RecordingState recording;
    public RecyclerView filters;
    public SegmentedGroup speeds;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder);
        // After recreation the provider returns the same RecordingState, and segments recorded
        // before the rotation are kept.
        recording = new ViewModelProvider(this).get(RecordingState.class);
        // "audio" is the sound of a clip the user chose to record with
        if (savedInstanceState == null && getIntent().hasExtra("audio")) {
            recording.audio = getIntent().getParcelableExtra("audio");
            // When the intent has no "song", the value falls back to 0.
            recording.song = getIntent().getIntExtra("song", 0);
        }

        cameraView = findViewById(R.id.camera);
        // Binding the camera to the activity lifecycle opens and closes it with the screen.
        cameraView.setLifecycleOwner(this);
        cameraView.addCameraListener(new RecordingListener());
        filters = findViewById(R.id.filters);
        speeds = findViewById(R.id.speeds);
        progressBar = findViewById(R.id.progress);
        // The bar is scaled in milliseconds, so onVideoProcessed can pass recorded() to it
        // directly.
        progressBar.setMax((int) TimeConstants.MAX_DURATION_MILLIS);
        TurboImageView stickers = findViewById(R.id.stickers);
        // Touches on the camera preview go to the sticker view, so stickers can be moved over the
        // live image.
        cameraView.setOnTouchListener(new TouchForwardListener(stickers));
        findViewById(R.id.sticker).setOnClickListener(new StickerPickerClickListener(this));
        findViewById(R.id.remove).setOnClickListener(new RemoveSelectedStickersClickListener(stickers, findViewById(R.id.remove)));

        findViewById(R.id.close).setOnClickListener(new RecorderCloseListener(this));
        findViewById(R.id.flash).setOnClickListener(new FlashToggleClickListener(this));
        findViewById(R.id.filter).setOnClickListener(new RecorderStartClickListener(this, filters));
        // onActivityResult matches request code 60605 to hand the picked song to setSong.
        findViewById(R.id.song).setOnClickListener(new RecorderPickClickListener(this,
                new Intent(this, SongPickerActivity.class), 60605));
        // onActivityResult matches 60609 to copy the picked video and open the trimmer.
        findViewById(R.id.upload).setOnClickListener(new RecorderPickClickListener(this,
                KeyboardHelper.createPickFileIntent(this, new String[] {"video/*"}), 60609));
        findViewById(R.id.record).setOnClickListener(new RecorderToggleListener(this, filters, speeds, stickers));
        findViewById(R.id.done).setOnClickListener(new RecordingDoneClickListener(this));
        speeds.setOnCheckedChangeListener(new SpeedSelectionListener(this, findViewById(R.id.speed05x),
                findViewById(R.id.speed075x), findViewById(R.id.speed1x), findViewById(R.id.speed15x), findViewById(R.id.speed2x)));
        ((RadioButton) findViewById(R.id.speed1x)).setChecked(true);

        BottomSheetBehavior<View> timerSheet = BottomSheetBehavior.from(findViewById(R.id.timer_sheet));
        findViewById(R.id.timer).setOnClickListener(new RecorderExpandListener(this, timerSheet));
        findViewById(R.id.start).setOnClickListener(new CountdownStartClickListener(this, timerSheet));
        Slider selection = findViewById(R.id.selection);
        // The upper bound is set before the value, so that MIN_DURATION_MILLIS lies inside the
        // range the Slider accepts.
        selection.setValueTo(TimeConstants.MAX_DURATION_MILLIS);
        selection.setValue(TimeConstants.MIN_DURATION_MILLIS);
        selection.setLabelFormatter(SliderLabelFormatter.instance);

        // The song is rebuilt after creation. A null title leaves the song label as it is.
        if (recording.audio != null) {
            setSong(recording.song, recording.audio, null);
        }
        requestCameraPermissions();
    }

    @Override
    protected void onDestroy() {
        // Releases the song's player. Setting the field to null makes later player != null checks
        // skip it.
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** The length recorded so far: the finished segments. */
    public long recorded() {
        // Only finished segments count; the one being recorded is added later. Clips of 3000 and
        // 4500 ms give 7500.
        long total = 0;
        for (RecordedClip clip : recording.clips) {
            total += clip.duration;
        }
        return total;
    }

    public void startRecording() {
        long recorded = recorded();
        // No new segment starts once the finished segments reach the maximum length.
        if (recorded >= TimeConstants.MAX_DURATION_MILLIS) {
            Toast.makeText(this, R.string.recorder_error_max_reached, Toast.LENGTH_SHORT).show();
            return;
        }
        // Each segment gets a fresh cache file, kept in the state so it can be processed after the
        // camera reports it.
        recording.currentFile = CacheFiles.createCacheFile(getCacheDir(), ".mp4");
        // A video snapshot records the preview as drawn, so the live filter ends up in the file.
        cameraView.takeVideoSnapshot(recording.currentFile);
        // The controller is given the length already recorded, not zero.
        controller.start(recorded);
        // The song plays only while a segment is being recorded.
        if (player != null) {
            player.start();
        }
    }

    public void stopRecording() {
        // Clears any scheduled stop first, so it cannot fire later into another segment.
        handler.removeCallbacks(stopRecordingRunnable);
        // The call does nothing when no video is being taken, so a second stop (a tap after a
        // scheduled stop) has no effect.
        if (!cameraView.isTakingVideo()) {
            return;
        }
        cameraView.stopVideo();
        controller.stop();
        if (player != null) {
            player.pause();
        }
        // The speed choice is offered again between segments.
        speeds.setVisibility(View.VISIBLE);
    }

    /** Joins the segments, once they make a clip long enough. */
    public void commitRecordings() {
        // A segment still being written would be left out of the merge.
        if (cameraView.isTakingVideo()) {
            Toast.makeText(this, R.string.recorder_error_in_progress, Toast.LENGTH_SHORT).show();
            return;
        }
        // The check is on the finished segments only. For example, 2000 ms recorded against a
        // higher minimum shows the "too short" message, with the minimum in whole seconds.
        if (recorded() < TimeConstants.MIN_DURATION_MILLIS) {
            Toast.makeText(this, getString(R.string.recorder_error_too_short,
                    TimeUnit.MILLISECONDS.toSeconds(TimeConstants.MIN_DURATION_MILLIS)), Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog = KeyboardHelper.showProgress(this);
        // The inputs follow the order of recording.clips, so segments are joined in the order they
        // were recorded.
        List<String> inputs = new ArrayList<>();
        for (RecordedClip clip : recording.clips) {
            inputs.add(clip.path);
        }
        File merged = CacheFiles.createCacheFile(getCacheDir(), ".mp4");
        Data data = new Data.Builder()
                .putStringArray("inputs", inputs.toArray(new String[0]))
                .putString("output", merged.getAbsolutePath())
                .build();
        // The worker gets the segment paths and the output path. FilterNavigationObserver receives
        // its outcome together with the song's Uri and the merged file.
        KeyboardHelper.runWork(this, MergeVideosWorker2.class, data, new FilterNavigationObserver(this, recording.audio, merged));
    }

    /** With a song: the song is shifted against the video next. */
    public void finishRecording(File video, File audio) {
        // The next screen gets the song id and absolute paths, not Uris.
        Intent intent = new Intent(this, PanAudioActivity.class);
        intent.putExtra("song", recording.song);
        intent.putExtra("video", video.getAbsolutePath());
        intent.putExtra("audio", audio.getAbsolutePath());
        startActivity(intent);
        // The recorder is closed, so going back from the next screen does not return to the old
        // segments.
        finish();
    }

    /** The song to record with, from the picker or from a clip; it plays from the start. */
    public void setSong(int song, Uri audio, @Nullable String title) {
        // The song is stored in the ViewModel, so it survives recreation even though the player
        // does not.
        recording.song = song;
        recording.audio = audio;
        if (title != null) {
            ((TextView) findViewById(R.id.song)).setText(title);
        }
        // The previous player is released before being replaced, so only one song is loaded at a
        // time.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(this, audio);
            // The song is prepared synchronously on the calling thread, so the player is ready
            // before the next segment starts it.
            player.prepare();
            player.setOnCompletionListener(new RecorderCompletionListener(this));
        } catch (IOException e) {
            // On failure, recording goes on without a player. The song id and Uri stay in the
            // state.
            player = null;
            Toast.makeText(this, R.string.recorder_error_song, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows the filters drawn over a snapshot of the camera. */
    public void showFilters(Bitmap snapshot) {
        progressDialog.dismiss();
        // Each filter is drawn over the same snapshot.
        FilterAdapter adapter = new FilterAdapter(this, snapshot);
        adapter.listener = new FilterSelectionListener(this);
        filters.setAdapter(adapter);
        filters.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored for every request code.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 60605) {
            setSong(data.getIntExtra("song", 0), data.getParcelableExtra("audio"), data.getStringExtra("title"));
        } else if (requestCode == 60609) {
            // The picked video is copied into the cache, so the trimmer receives a plain file
            // path.
            File video = CacheFiles.copyToCache(this, data.getData(), ".mp4");
            Intent trimmer = new Intent(this, TrimmerActivity.class);
            trimmer.putExtra("video", video.getAbsolutePath());
            // The trimmer's result comes back under 60611.
            startActivityForResult(trimmer, 60611);
        } else if (requestCode == 60611) {
            // The trimmer returns the finished file's path in the extra "video".
            onVideoProcessed(new File(data.getStringExtra("video")));
        } else if (requestCode == 60607) {
            // The picked sticker's image is fetched to the cache, then laid over the camera.
            File image = CacheFiles.createCacheFile(getCacheDir(), ".png");
            // The sticker's image field is the download source, and the worker writes it to the
            // new .png cache file.
            Data input = new Data.Builder().putString("input", ((Sticker) data.getSerializableExtra("sticker")).image)
                    .putString("output", image.getAbsolutePath()).build();
            KeyboardHelper.runWork(this, FileDownloadWorker.class, input, new StickerDownloadObserver(this, image));
        }
    }

    /** A finished video (trimmed from the device) becomes the next recorded segment. */
    public void onVideoProcessed(File video) {
        // A picked video joins the segment list directly, with no speed processing. Its length is
        // read from the file itself.
        RecordedClip clip = new RecordedClip();
        clip.path = video.getAbsolutePath();
        clip.duration = KeyboardHelper.getDuration(this, Uri.fromFile(video));
        recording.clips.add(clip);
        // The bar shows the new total, including the added video.
        progressBar.setProgress((int) recorded());
    }

    /** Hands the camera's results on: each segment to be finished, a snapshot to the filters. */
    public class RecordingListener extends CameraListener {
        /**
         * Outer activity reference, reachable by the runnable that is given this listener.
         */
        public final RecorderActivity activity = RecorderActivity.this;

        @Override
        public void onVideoTaken(@NonNull VideoResult result) {
            // The VideoResult is not used. The segment is the file already stored in
            // recording.currentFile.
            handler.post(new SpeedProcessingRunnable(this));
        }

        @Override
        public void onPictureTaken(@NonNull PictureResult result) {
            // The snapshot is decoded at no more than 360 by 640 pixels before it reaches
            // showFilters.
            result.toBitmap(360, 640, activity::showFilters);
        }
    }

    /** What has been recorded: the finished segments, the one being recorded, the speed, the song. */
    public static class RecordingState extends ViewModel {
        /**
         * Finished segments in recording order; recorded() and commitRecordings read them.
         */
        public final List<RecordedClip> clips = new ArrayList<>();
        public File currentFile;
        /**
         * The default of 1.0 matches the 1x button checked in onCreate.
         */
        public float speed = 1.0F;
        /** The server's song id, 0 for none or a file from the device. */
        public int song;
        public Uri audio;
    }

    public static class RecordedClip {
        public String path;
        /**
         * Length in milliseconds, the same unit as TimeConstants and the progress bar.
         */
        public long duration;
    }
}

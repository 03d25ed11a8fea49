/*
 * Thin stand-in over CameraView (com.otaliastudios:cameraview 2.7.2 is served and builds here, but
 * Robolectric has no camera): video and picture snapshots are made with ffmpeg from a test pattern
 * (and a tone for the sound) instead of camera frames, written when the snapshot ends (on the
 * calling thread), and reach the CameraListeners as the library's results do. A video lasts as long
 * as the app's clock ran between takeVideoSnapshot and stopVideo. Everything else (filters, flash,
 * lifecycle) is the served CameraView.
 */
package com.otaliastudios.cameraview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

public class StandInCameraView extends CameraView {
    private static final String PATTERN = "testsrc2=size=360x640:rate=30";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private File videoFile;
    private long videoStart;

    public StandInCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void takeVideoSnapshot(File file) {
        videoFile = file;
        videoStart = SystemClock.uptimeMillis();
        mainHandler.post(() -> mListeners.forEach(CameraListener::onVideoRecordingStart));
    }

    @Override
    public boolean isTakingVideo() {
        return videoFile != null;
    }

    @Override
    public void stopVideo() {
        if (videoFile == null) {
            return;
        }
        VideoResult.Stub stub = new VideoResult.Stub();
        stub.file = videoFile;
        stub.isSnapshot = true;
        stub.size = new Size(360, 640);
        videoFile = null;
        String seconds = String.format(Locale.US, "%.3f", (SystemClock.uptimeMillis() - videoStart) / 1000.0);
        FFmpeg.execute(new String[] {"-y", "-f", "lavfi", "-i", PATTERN + ":duration=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=440:sample_rate=44100:duration=" + seconds,
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest",
                stub.file.getPath()});
        mainHandler.post(() -> mListeners.forEach(listener -> {
            listener.onVideoRecordingEnd();
            listener.onVideoTaken(new VideoResult(stub));
        }));
    }

    @Override
    public void takePictureSnapshot() {
        PictureResult.Stub stub = new PictureResult.Stub();
        stub.isSnapshot = true;
        stub.size = new Size(360, 640);
        stub.format = PictureFormat.JPEG;
        try {
            File file = File.createTempFile("snapshot", ".jpg");
            FFmpeg.execute(new String[] {"-y", "-f", "lavfi", "-i", PATTERN, "-frames:v", "1", file.getPath()});
            stub.data = Files.readAllBytes(file.toPath());
            file.delete();
        } catch (Exception e) {
            stub.data = new byte[0];
        }
        mainHandler.post(() -> mListeners.forEach(listener -> listener.onPictureTaken(new PictureResult(stub))));
    }
}

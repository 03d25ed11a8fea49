/*
 * Builds an Mp4Composer job that rescales the input's timing by speed and writes AVC output,
 * handing completion to a listener that holds the worker's completer. attachCompleter returns null
 * right after start, and the result arrives through the listener.
 */
package app.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.daasuu.mp4compose.VideoFormatMimeType;
import com.daasuu.mp4compose.composer.Mp4Composer;
import com.zenmemex.shortvideos.workers.VideoSpeedWorker2;

import java.io.File;

/**
 * Re-encodes a video at a different playback speed.
 */
public final class VideoSpeedJob implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
    public final VideoSpeedWorker2 worker;
    public final File inputFile;
    public final File outputFile;
    public final float speed;

    public VideoSpeedJob(VideoSpeedWorker2 worker, File inputFile, File outputFile, float speed) {
        this.worker = worker;
        this.inputFile = inputFile;
        this.outputFile = outputFile;
        this.speed = speed;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        Mp4Composer mp4Transcoder = new Mp4Composer(inputFile.getAbsolutePath(), outputFile.getAbsolutePath());
        // speed goes straight to timeScale with no range check, so the composer alone decides
        // which values work.
        mp4Transcoder.timeScale(speed);
        mp4Transcoder.listener(new VideoSpeedListener(worker, completer, inputFile, outputFile));
        mp4Transcoder.videoFormatMimeType(VideoFormatMimeType.AVC);
        mp4Transcoder.start();
        return null;
    }
}

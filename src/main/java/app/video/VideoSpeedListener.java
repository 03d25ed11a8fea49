/*
 * Keeps the worker, input and output files of a speed change run through Mp4Composer, and settles
 * the worker's future through the inherited callbacks: completed sets success, failed or cancelled
 * sets failure.
 */
package app.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.zenmemex.shortvideos.workers.VideoSpeedWorker2;

import java.io.File;

/**
 * The outcome of the transcode started in VideoSpeedJob, for the worker's future.
 */
public final class VideoSpeedListener extends ComposeCompletion {
    public final VideoSpeedWorker2 worker;
    public final File inputFile;
    public final File outputFile;

    /**
     * The completer is handed to the superclass, which sets it when the composer reports an end.
     */
    public VideoSpeedListener(VideoSpeedWorker2 worker, CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer, File inputFile, File outputFile) {
        super(completer);
        this.worker = worker;
        this.inputFile = inputFile;
        this.outputFile = outputFile;
    }
}

/*
 * Keeps the worker and the output file of a filter run, and settles the worker's future through
 * the inherited Mp4Composer callbacks: completed gives success, failed or cancelled gives failure.
 */
package app.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.zenmemex.shortvideos.workers.VideoFilterWorker;

import java.io.File;

/**
 * The outcome of the work started in VideoFilterJob, for the worker's future.
 */
public final class VideoFilterListener extends ComposeCompletion {
    public final VideoFilterWorker worker;
    public final File outputFile;

    /**
     * The completer is passed up, where it is set once the composer reports an end.
     */
    public VideoFilterListener(VideoFilterWorker worker, CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer, File outputFile) {
        super(completer);
        this.worker = worker;
        this.outputFile = outputFile;
    }
}

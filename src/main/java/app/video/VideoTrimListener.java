/*
 * Keeps the worker, input file and output file of a trim done by the transcoder, and settles the
 * worker's future through the inherited callbacks: completion gives success, failure or
 * cancellation gives failure.
 */
package app.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.zenmemex.shortvideos.workers.VideoTrimmerWorker3;

import java.io.File;

/**
 * The outcome of the transcoding started in VideoTrimJob, for the worker's future.
 */
public final class VideoTrimListener extends TranscodeCompletion {
    public final VideoTrimmerWorker3 worker;
    public final File inputFile;
    public final File outputFile;

    /**
     * The completer goes to the superclass, which sets it once the transcoder reports an end.
     */
    public VideoTrimListener(VideoTrimmerWorker3 worker, CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer, File inputFile, File outputFile) {
        super(completer);
        this.worker = worker;
        this.inputFile = inputFile;
        this.outputFile = outputFile;
    }
}

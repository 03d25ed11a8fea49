/*
 * Keeps the worker, the input files and the output file of a multi-clip merge, and settles the
 * worker's future through the inherited transcoder callbacks: completion sets success, and failure
 * or cancellation sets failure.
 */
package app.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.zenmemex.shortvideos.workers.MergeVideosWorker2;

import java.io.File;

/**
 * The outcome of the transcoding started in MergeVideosJob, for the worker's future.
 */
public final class MergeVideosListener extends TranscodeCompletion {
    public final MergeVideosWorker2 worker;
    public final File[] inputFiles;
    public final File outputFile;

    /**
     * The array is stored as passed, so later changes to it by the caller show through inputFiles.
     */
    public MergeVideosListener(MergeVideosWorker2 worker, CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer, File[] inputFiles, File outputFile) {
        super(completer);
        this.worker = worker;
        this.inputFiles = inputFiles;
        this.outputFile = outputFile;
    }
}

/*
 * Keeps the worker, video file and output file that a merge of audio and video was started with,
 * and settles the worker's future through the inherited transcoder callbacks: a completed
 * transcoding sets success, a failed or cancelled one sets failure, and progress is ignored.
 */
package app.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.zenmemex.shortvideos.workers.MergeAudioVideoWorker2;

import java.io.File;

/**
 * The outcome of the transcoding started in MergeAudioVideoJob, for the worker's future.
 */
public final class MergeAudioVideoListener extends TranscodeCompletion {
    public final MergeAudioVideoWorker2 worker;
    public final File videoFile;
    public final File outputFile;

    /**
     * The completer goes to the superclass, which sets it when the transcoder reports its end.
     */
    public MergeAudioVideoListener(MergeAudioVideoWorker2 worker, CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer, File videoFile, File outputFile) {
        super(completer);
        this.worker = worker;
        this.videoFile = videoFile;
        this.outputFile = outputFile;
    }
}

/*
 * Keeps the worker, the video, audio and output files of an audio panning transcoding, and lets
 * the inherited transcoder callbacks settle the worker's future: success on completion, failure on
 * failure or cancellation, nothing on progress.
 */
package app.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.zenmemex.shortvideos.workers.PanAudioWorker;

import java.io.File;

/**
 * The outcome of the transcoding started in PanAudioJob, for the worker's future.
 */
public final class PanAudioListener extends TranscodeCompletion {
    public final PanAudioWorker worker;
    public final File videoFile;
    public final File audioFile;
    public final File outputFile;

    /**
     * Only the completer takes part in the outcome; the other arguments are just stored.
     */
    public PanAudioListener(PanAudioWorker worker, CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer, File videoFile, File audioFile, File outputFile) {
        super(completer);
        this.worker = worker;
        this.videoFile = videoFile;
        this.audioFile = audioFile;
        this.outputFile = outputFile;
    }
}

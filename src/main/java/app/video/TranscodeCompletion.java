package app.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.otaliastudios.transcoder.TranscoderListener;

/**
 * Hands the outcome of a transcoding to the worker's future: success when it completed, failure when
 * it failed or was cancelled. The listeners of the jobs add what they were built with.
 */
public abstract class TranscodeCompletion implements TranscoderListener {
    public final CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer;

    protected TranscodeCompletion(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        this.completer = completer;
    }

    @Override
    public void onTranscodeProgress(double progress) {
    }

    @Override
    public void onTranscodeCompleted(int successCode) {
        // successCode is not checked; every completion yields success.
        completer.set(ListenableWorker.Result.success());
    }

    @Override
    public void onTranscodeCanceled() {
        // A cancelled transcoding counts as a failure, so WorkManager doesn't retry it.
        completer.set(ListenableWorker.Result.failure());
    }

    @Override
    public void onTranscodeFailed(Throwable exception) {
        // The cause is not passed on; the result carries no output data.
        completer.set(ListenableWorker.Result.failure());
    }
}

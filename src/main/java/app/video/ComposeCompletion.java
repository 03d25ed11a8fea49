package app.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.daasuu.mp4compose.composer.Mp4Composer;

/**
 * Hands the outcome of an Mp4Composer run to the worker's future: success when it completed,
 * failure when it failed or was cancelled. The listeners of the jobs add what they were built with.
 */
public abstract class ComposeCompletion implements Mp4Composer.Listener {
    public final CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer;

    protected ComposeCompletion(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        this.completer = completer;
    }

    @Override
    public void onProgress(double progress) {
    }

    @Override
    public void onCompleted() {
        // Completer.set takes effect only once; any later outcome is ignored.
        completer.set(ListenableWorker.Result.success());
    }

    @Override
    public void onCanceled() {
        // A cancelled run counts as a failure, so WorkManager doesn't retry it.
        completer.set(ListenableWorker.Result.failure());
    }

    @Override
    public void onFailed(Exception exception) {
        // The exception is not passed on; the result carries no output data.
        completer.set(ListenableWorker.Result.failure());
    }
}

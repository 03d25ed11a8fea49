package app.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.daasuu.mp4compose.composer.Mp4Composer;

import com.zenmemex.shortvideos.workers.VideoFilterWorker;

import java.io.File;

/**
 * Hands the outcome of the work started in VideoFilterJob to the worker's future: success when it
 * completed, failure when it failed or was cancelled.
 */
public final class VideoFilterListener implements Mp4Composer.Listener {
    public final VideoFilterWorker worker;
    public final CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer;
    public final File outputFile;

    public VideoFilterListener(VideoFilterWorker worker, CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer, File outputFile) {
        this.worker = worker;
        this.completer = completer;
        this.outputFile = outputFile;
    }

    @Override
    public void onProgress(double progress) {
    }

    @Override
    public void onCompleted() {
        completer.set(ListenableWorker.Result.success());
    }

    @Override
    public void onCanceled() {
        completer.set(ListenableWorker.Result.failure());
    }

    @Override
    public void onFailed(Exception exception) {
        completer.set(ListenableWorker.Result.failure());
    }
}

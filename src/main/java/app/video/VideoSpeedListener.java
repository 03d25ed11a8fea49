package app.video;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.daasuu.mp4compose.composer.Mp4Composer;
import com.zenmemex.shortvideos.workers.VideoSpeedWorker2;

import java.io.File;

/**
 * Hands the outcome of the transcode started in VideoSpeedJob to the worker's future: success when
 * it completed, failure when it failed or was cancelled.
 */
public final class VideoSpeedListener implements Mp4Composer.Listener {
    public final VideoSpeedWorker2 worker;
    public final CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer;
    public final File inputFile;
    public final File outputFile;

    public VideoSpeedListener(VideoSpeedWorker2 worker, CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer, File inputFile, File outputFile) {
        this.worker = worker;
        this.completer = completer;
        this.inputFile = inputFile;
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

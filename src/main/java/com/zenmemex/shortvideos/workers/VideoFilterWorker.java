package com.zenmemex.shortvideos.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.video.VideoFilterJob;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;

/**
 * Applies the "filter" (a FilterType name) to "input" into "output". The work is done by VideoFilterJob, which resolves the future when it ends.
 */
public class VideoFilterWorker extends ListenableWorker {
    public VideoFilterWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // "filter" is not read here; the job gets this worker, and with it the input data. "input"
        // and "output" must be present.
        return CallbackToFutureAdapter.getFuture(new VideoFilterJob(this, new File(getInputData().getString("input")), new File(getInputData().getString("output"))));
    }
}

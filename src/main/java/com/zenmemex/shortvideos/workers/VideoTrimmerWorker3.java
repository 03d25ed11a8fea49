package com.zenmemex.shortvideos.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.video.VideoTrimJob;

import com.google.common.util.concurrent.ListenableFuture;


/**
 * Trims "input" to "start".."end" (milliseconds) into "output". The work is done by VideoTrimJob, which resolves the future when it ends.
 */
public class VideoTrimmerWorker3 extends ListenableWorker {
    public VideoTrimmerWorker3(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // No key is read here. The job gets only this worker, and through it the input data.
        return CallbackToFutureAdapter.getFuture(new VideoTrimJob(this));
    }
}

package com.zenmemex.shortvideos.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.video.VideoSpeed2Job;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;

/**
 * Re-encodes "input" at "speed" into "output". The work is done by VideoSpeed2Job, which resolves the future when it ends.
 */
public class VideoSpeedWorker2 extends ListenableWorker {
    public VideoSpeedWorker2(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // An absent "speed" counts as 1. "input" and "output" must be present, since new
        // File(null) throws NullPointerException.
        return CallbackToFutureAdapter.getFuture(new VideoSpeed2Job(this, new File(getInputData().getString("input")), new File(getInputData().getString("output")), getInputData().getFloat("speed", 1)));
    }
}

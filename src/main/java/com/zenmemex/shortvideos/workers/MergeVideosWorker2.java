/*
 * Turns the "inputs" paths into File objects and hands them, with the output file, to
 * MergeVideosJob; the future that startWork returns completes only when the job resolves it.
 */
package com.zenmemex.shortvideos.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.video.MergeVideosJob;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;

/**
 * Joins the recorded segments ("inputs") into "output". The work is done by MergeVideosJob, which resolves the future when it ends.
 */
public class MergeVideosWorker2 extends ListenableWorker {
    public MergeVideosWorker2(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        return CallbackToFutureAdapter.getFuture(new MergeVideosJob(this, files(getInputData().getStringArray("inputs")), new File(getInputData().getString("output"))));
    }

    /**
     * Keeps the paths' order, so the i-th path becomes the i-th file passed to MergeVideosJob.
     */
    private static File[] files(String[] paths) {
        File[] files = new File[paths.length];
        for (int i = 0; i < paths.length; i++) {
            files[i] = new File(paths[i]);
        }
        return files;
    }
}

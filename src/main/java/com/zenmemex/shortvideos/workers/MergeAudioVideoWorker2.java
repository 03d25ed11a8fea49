package com.zenmemex.shortvideos.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.video.MergeAudioVideoJob;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;

/**
 * Puts the "audio" file under the "video" into "output". The work is done by MergeAudioVideoJob, which resolves the future when it ends.
 */
public class MergeAudioVideoWorker2 extends ListenableWorker {
    public MergeAudioVideoWorker2(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // startWork runs on the main thread, so the job must not block it. "video" and "output"
        // must be present, since new File(null) throws. "audio" goes to the job as a string.
        return CallbackToFutureAdapter.getFuture(new MergeAudioVideoJob(this, new File(getInputData().getString("video")), getInputData().getString("audio"), new File(getInputData().getString("output"))));
    }
}

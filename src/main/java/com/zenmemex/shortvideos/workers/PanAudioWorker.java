package com.zenmemex.shortvideos.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.video.PanAudioJob;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;

/**
 * Shifts the "audio" against the "video" by "start" milliseconds into "output". The work is done by PanAudioJob, which resolves the future when it ends.
 */
public class PanAudioWorker extends ListenableWorker {
    public PanAudioWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // An absent "start" means 0, so the audio is not shifted. "video", "audio" and "output"
        // must be present, since new File(null) throws NullPointerException.
        return CallbackToFutureAdapter.getFuture(new PanAudioJob(this, new File(getInputData().getString("video")), new File(getInputData().getString("audio")), getInputData().getLong("start", 0), new File(getInputData().getString("output"))));
    }
}

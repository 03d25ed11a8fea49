package com.zenmemex.shortvideos.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * Downloads the file at the "input" URL to the "output" path; it fails when the download does.
 */
public class FileDownloadWorker extends Worker {
    public FileDownloadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            FileUtils.copyURLToFile(new URL(getInputData().getString("input")), new File(getInputData().getString("output")));
            return Result.success();
        } catch (IOException e) {
            return Result.failure();
        }
    }
}

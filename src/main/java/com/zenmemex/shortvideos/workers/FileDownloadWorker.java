package com.zenmemex.shortvideos.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.FileUtils;

/**
 * Downloads the URL in "input" to the file in "output".
 */
public class FileDownloadWorker extends Worker {
    public FileDownloadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // new File throws NullPointerException when "output" is absent from the input data.
        File output = new File(getInputData().getString("output"));
        try {
            // A malformed "input" URL throws MalformedURLException, an IOException, so it fails
            // here too.
            FileUtils.copyURLToFile(new URL(getInputData().getString("input")), output);
            return Result.success();
        } catch (IOException e) {
            // a partial file must not pass for a downloaded one later
            output.delete();
            // A failure is final, and WorkManager does not retry it.
            return Result.failure();
        }
    }
}

/*
 * Builds one FFmpeg command from the work input and runs it synchronously on the worker thread;
 * FFmpeg's return code alone decides between success and failure.
 */
package com.zenmemex.shortvideos.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.util.Locale;

/**
 * Mixes the sound of "input_1" and "input_2", each at its volume (1 = as recorded), into the AAC
 * file "output". An "input_1_volume" of -1 means input_1 has no sound: only input_2 is used.
 */
public class MergeAudiosWorker extends Worker {
    public MergeAudiosWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String input1 = getInputData().getString("input_1");
        String input2 = getInputData().getString("input_2");
        // A missing volume key reads as 1, and any negative input_1_volume, not only -1, takes the
        // single-input branch below.
        float volume1 = getInputData().getFloat("input_1_volume", 1);
        float volume2 = getInputData().getFloat("input_2_volume", 1);
        String output = getInputData().getString("output");
        // Locale.US keeps a dot as the decimal mark, so 0.5 gives volume=0.50 in every locale;
        // normalize=0 stops amix from dividing the levels by the input count, and duration=longest
        // runs the mix to the end of the longer input.
        String[] command = volume1 < 0
                ? new String[] {"-y", "-i", input2, "-vn", "-af", String.format(Locale.US, "volume=%.2f", volume2),
                        "-c:a", "aac", output}
                : new String[] {"-y", "-i", input1, "-i", input2, "-vn", "-filter_complex",
                        String.format(Locale.US, "[0:a]volume=%.2f[a0];[1:a]volume=%.2f[a1];[a0][a1]amix=inputs=2:duration=longest:normalize=0",
                                volume1, volume2),
                        "-c:a", "aac", output};
        return FFmpeg.execute(command) == Config.RETURN_CODE_SUCCESS ? Result.success() : Result.failure();
    }
}

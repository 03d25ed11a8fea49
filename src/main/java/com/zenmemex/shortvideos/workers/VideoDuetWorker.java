package com.zenmemex.shortvideos.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

/**
 * Puts the "recorded" video beside the original "video" (both 640 px high at 30 fps, the original
 * on the left) into "output", with the original's sound, as long as the shorter of the two.
 */
public class VideoDuetWorker extends Worker {
    public VideoDuetWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // hstack needs equal heights, so both sides are scaled to 640 high. The -2 keeps the
        // aspect with an even width: 720x1280 becomes 360x640. "0:a?" lets an original without
        // sound still give a silent result.
        String[] command = {"-y", "-i", getInputData().getString("video"), "-i", getInputData().getString("recorded"),
                "-filter_complex", "[0:v]scale=-2:640,setsar=1,fps=30[l];[1:v]scale=-2:640,setsar=1,fps=30[r];[l][r]hstack=inputs=2:shortest=1[v]",
                "-map", "[v]", "-map", "0:a?", "-shortest", "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p",
                "-c:a", "aac", getInputData().getString("output")};
        return FFmpeg.execute(command) == Config.RETURN_CODE_SUCCESS ? Result.success() : Result.failure();
    }
}

/*
 * Stand-in for Mp4Composer (com.daasuu:Mp4Composer-android, which no registry serves; the library
 * draws through GL and the device's codecs): start() runs ffmpeg on a background thread with the
 * filter's ffmpeg equivalent, scaled to the size set, H.264 at the bit rate set, the sound copied
 * (or, with a time scale, played that much faster),
 * and reports to the listener from that thread as the library does.
 */
package com.daasuu.mp4compose.composer;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.daasuu.mp4compose.VideoFormatMimeType;
import com.daasuu.mp4compose.filter.GlFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Mp4Composer {
    public interface Listener {
        void onProgress(double progress);

        void onCompleted();

        void onCanceled();

        void onFailed(Exception exception);
    }

    private final String srcPath;
    private final String destPath;
    private String scale = "null";
    private int bitrate = 2_000_000;
    private GlFilter filter = new GlFilter();
    private Listener listener;
    private float timeScale = 1;

    public Mp4Composer(String srcPath, String destPath) {
        this.srcPath = srcPath;
        this.destPath = destPath;
    }

    public Mp4Composer size(int width, int height) {
        scale = "scale=" + width + ":" + height;
        return this;
    }

    public Mp4Composer videoBitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public Mp4Composer filter(GlFilter filter) {
        this.filter = filter;
        return this;
    }

    public Mp4Composer listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public Mp4Composer timeScale(float timeScale) {
        this.timeScale = timeScale;
        return this;
    }

    /**
     * The format is ignored here and the output is always H.264, where the library encodes in the
     * format given.
     */
    public Mp4Composer videoFormatMimeType(VideoFormatMimeType type) {
        return this;
    }

    public Mp4Composer start() {
        new Thread(() -> {
            List<String> args = new ArrayList<>(Arrays.asList("-y", "-i", srcPath, "-vf", filter.toFfmpeg() + "," + scale
                    + ",setpts=PTS/" + timeScale + ",format=yuv420p", "-c:v", "libx264", "-preset", "ultrafast", "-b:v", String.valueOf(bitrate)));
            args.addAll(timeScale == 1 ? Arrays.asList("-c:a", "copy") : Arrays.asList("-af", "atempo=" + timeScale, "-c:a", "aac"));
            args.add(destPath);
            int code = FFmpeg.execute(args.toArray(new String[0]));
            if (code == 0) {
                // Progress is reported only once, at 1, where the library reports it while frames
                // are written.
                listener.onProgress(1);
                listener.onCompleted();
            } else {
                listener.onFailed(new IOException("ffmpeg failed (" + code + ") for " + destPath));
            }
        }, "mp4composer").start();
        return this;
    }
}

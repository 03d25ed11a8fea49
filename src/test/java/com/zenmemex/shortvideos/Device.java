/*
 * Gives the app two device traits through setUp and swaps Robolectric's MediaMetadataRetriever and
 * MediaPlayer shadows for ones that read real files with the mobile-ffmpeg bindings. The static
 * helpers chain: probe runs ffprobe on a path, stream picks a stream by type and millis turns the
 * duration into milliseconds, each handing null on. Retriever keeps the path from setDataSource
 * and probes it anew on every request; Player registers a file's length with the stock shadow
 * before passing the source on.
 */
package com.zenmemex.shortvideos;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.FFprobe;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.arthenica.mobileffmpeg.StreamInformation;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What the app expects of a device and Robolectric does not give. The media readers, whose
 * Robolectric shadows answer only what a test registered, read the files with ffprobe / ffmpeg:
 * MediaMetadataRetriever gives a file's length, size, sound and frames; MediaPlayer knows a file's
 * length. robolectric.properties names them, so the tests and the start command both get them.
 */
public final class Device {
    private Device() {
    }

    /**
     * The app's process has its name (WorkManager runs no work in another process) and OpenGL ES 2
     * is there (GPUImage's views refuse to start without it).
     */
    public static void setUp(Application app) {
        app.getApplicationInfo().processName = app.getPackageName();
        ConfigurationInfo gl = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in the high 16 bits and the minor in the low 16,
        // so 0x20000 reads as 2.0.
        gl.reqGlEsVersion = 0x20000;
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
    }

    static MediaInformation probe(String path) {
        // A null path gives null without running ffprobe; nothing is cached, so each call probes
        // the file again.
        return path == null ? null : FFprobe.getMediaInformation(path);
    }

    static StreamInformation stream(MediaInformation info, String type) {
        // The first stream whose type matches, or null when there is no info or no such stream.
        return info == null ? null : info.getStreams().stream().filter(s -> type.equals(s.getType())).findFirst().orElse(null);
    }

    static long millis(MediaInformation info) {
        // ffprobe reports seconds as a decimal string, so 12.3456 becomes 12345 ms after the cast
        // drops the fraction; missing info or duration gives 0.
        return info == null || info.getDuration() == null ? 0 : (long) (Double.parseDouble(info.getDuration()) * 1000);
    }

    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        private String path;

        @Implementation
        @Override
        protected void setDataSource(String path) {
            this.path = path;
            super.setDataSource(path);
        }

        @Implementation
        @Override
        protected void setDataSource(Context context, Uri uri) {
            this.path = uri.getPath();
            super.setDataSource(context, uri);
        }

        @Implementation
        @Override
        protected String extractMetadata(int key) {
            MediaInformation info = probe(path);
            StreamInformation video = stream(info, "video");
            switch (key) {
                case MediaMetadataRetriever.METADATA_KEY_DURATION:
                    return info == null ? null : String.valueOf(millis(info));
                case MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO:
                    return stream(info, "audio") == null ? null : "yes";
                case MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO:
                    return video == null ? null : "yes";
                case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
                    return video == null ? null : String.valueOf(video.getWidth());
                case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
                    return video == null ? null : String.valueOf(video.getHeight());
                default:
                    // Other keys keep the stock shadow's answers, which come only from data a test
                    // registered for the source.
                    return super.extractMetadata(key);
            }
        }

        /** The frame at the time, or the last one when the video is shorter. */
        @Implementation
        @Override
        protected Bitmap getFrameAtTime(long timeUs, int option) {
            try {
                File png = File.createTempFile("frame", ".png");
                // Clamps the time to 100 ms before the end: for a 3 s video and timeUs 5000000, at
                // = min(5000, 2900) = 2900, seeked as 2.900; an unknown length gives 0, and the
                // option argument is not used.
                long at = Math.min(timeUs / 1000, Math.max(0, millis(probe(path)) - 100));
                // -y lets ffmpeg overwrite the empty file createTempFile made, -ss before -i seeks
                // the input, and Locale.US keeps a dot as the decimal mark.
                FFmpeg.execute(new String[] {"-y", "-ss", String.format(Locale.US, "%.3f", at / 1000.0), "-i", path,
                        "-frames:v", "1", png.getPath()});
                byte[] bytes = Files.readAllBytes(png.toPath());
                // If ffmpeg wrote no image the bytes are empty and decodeByteArray gives null.
                Bitmap frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                png.delete();
                return frame;
            } catch (IOException e) {
                return null;
            }
        }
    }

    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected void setDataSource(String path) throws IOException {
            // The duration is registered before super.setDataSource, which looks up media info for
            // the source; the 0 is the preparation delay in milliseconds.
            addMediaInfo(DataSource.toDataSource(path), new MediaInfo((int) millis(probe(path)), 0));
            super.setDataSource(path);
        }

        @Implementation
        @Override
        protected void setDataSource(Context context, Uri uri) throws IOException {
            addMediaInfo(DataSource.toDataSource(context, uri), new MediaInfo((int) millis(probe(uri.getPath())), 0));
            super.setDataSource(context, uri);
        }
    }
}

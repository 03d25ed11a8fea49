package app.media;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.IOUtils;

/**
 * Helpers for files in the app's cache directory.
 */
public final class CacheFiles {
    public static final long cutoffTime;

    /**
     * The file is returned whether or not the copy completed, so it may be empty or partial.
     */
    public static File copyToCache(Context context, Uri uri, String ext) {
        File file = createCacheFile(context.getCacheDir(), ext);
        try (InputStream input = context.getContentResolver().openInputStream(uri);
             OutputStream output = new FileOutputStream(file)) {
            IOUtils.copy(input, output);
        } catch (Exception e) {
            // The failure is not reported; the file is returned as it is.
        }
        return file;
    }

    /**
     * suffix ends the random name, not a directory.
     */
    public static File cacheFileFor(Context context, String suffix) {
        return createCacheFile(context.getCacheDir(), suffix);
    }

    /**
     * Only builds the path; nothing is created on disk. The suffix is appended verbatim, so ".mp4"
     * gives "<uuid>.mp4".
     */
    public static File createCacheFile(File dir, String suffix) {
        return new File(dir, UUID.randomUUID().toString() + suffix);
    }

    static {
        // Fixed once at class load: three days before that moment, not before each later use.
        cutoffTime = System.currentTimeMillis() -
                TimeUnit.DAYS.toMillis(3);
    }
}

package app.providers;

import android.content.Context;
import android.os.Environment;

import f.i.a.q_2;

import java.io.File;

public final class VideoCacheProvider implements f.b0.a.b.a {
    public final VideoCacheModule module;

    public VideoCacheProvider(final VideoCacheModule module) {
        this.module = module;
    }


    @Override
    public final Object a(final f.b0.a.b.b registry) {
        final Context context = module.context;
        f.i.a.t.a headers = new f.i.a.t.a(context);
        q.e.b logger = q_2.a;
        String state = "";
        // A NullPointerException here leaves state empty, so the external directory is skipped.
        try {
            state = Environment.getExternalStorageState();
        } catch (final NullPointerException ignored) {
        }
        File externalCacheDir = null;
        //noinspection ConstantConditions
        if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
            File data = new File(Environment.getExternalStorageDirectory(), "Android/data");
            File appCache = new File(data, context.getPackageName());
            File externalCacheDir1 = new File(appCache, "cache");
            // Uses the directory if it already exists or was just created; on failure the internal
            // cache is used instead.
            if (!externalCacheDir1.exists() && !externalCacheDir1.mkdirs()) {
                q_2.a.g("Unable to create external cache directory");
            } else {
                externalCacheDir = externalCacheDir1;
            }
        }

        File cacheDirectory = externalCacheDir;
        // Fallback order: external app cache, then getCacheDir(), then a fixed path under
        // /data/data.
        if (cacheDirectory == null) {
            cacheDirectory = context.getCacheDir();
        }
        if (cacheDirectory == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            q_2.a.g("Can't define system cache directory! '" + cacheDirPath + "%s' will be used.");
            cacheDirectory = new File(cacheDirPath);
        }
        // Cached files always go into a video-cache subdirectory of whichever directory was
        // chosen.
        File videoCacheDir = new File(cacheDirectory, "video-cache");
        new f.i.a.r.g_2(536870912L);
        f.i.a.r.e_2 fileNameGenerator = new f.i.a.r.e_2();
        f.i.a.s.a fileNameRepository = new f.i.a.s.a();
        f.i.a.r.g_2 fileSizeLimiter = new f.i.a.r.g_2(536870912L);
        f.i.a.r.f_2 cacheSizeLimiter = new f.i.a.r.f_2(999);
        f.i.a.c_2 diskCache = new f.i.a.c_2(videoCacheDir, fileNameGenerator, cacheSizeLimiter, headers, fileNameRepository);
        return new f.i.a.f_2(diskCache, null);
    }
}

package app.providers;

import android.content.Context;

import app.core.registry.HandlerRegistry;

import com.danikula.videocache.HttpProxyCacheServer;

public final class VideoCacheProvider implements HandlerRegistry.Provider {
    public final VideoCacheModule module;

    public VideoCacheProvider(final VideoCacheModule module) {
        this.module = module;
    }


    @Override
    public final Object provide(final HandlerRegistry registry) {
        final Context context = module.context;
        // Cached files go into a video-cache subdirectory of the external app cache, or of
        // getCacheDir() when that is missing; 512 MB and at most 999 files.
        return new HttpProxyCacheServer.Builder(context)
                .maxCacheSize(536870912L)
                .maxCacheFilesCount(999)
                .build();
    }
}

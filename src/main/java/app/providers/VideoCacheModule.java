package app.providers;

import android.content.Context;

import app.core.registry.HandlerRegistry;

import com.danikula.videocache.HttpProxyCacheServer;

public class VideoCacheModule {
    public final Context context;

    public VideoCacheModule(final Context context) {
        this.context = context;
    }


    public void register(final HandlerRegistry registry) {
        final VideoCacheProvider videoCacheProvider = new VideoCacheProvider(this);
        String key = HttpProxyCacheServer.class.getName();
        registry.providers.put(key, videoCacheProvider);
        // The key goes into both providers and singletons, as with UserService in ServiceModule.
        registry.singletons.add(key);
    }
}

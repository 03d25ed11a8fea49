package app.providers;

import android.content.Context;

public class VideoCacheModule {
    public final Context context;

    public VideoCacheModule(final Context context) {
        this.context = context;
    }


    public void register(final f.b0.a.b.b registry) {
        final VideoCacheProvider videoCacheProvider = new VideoCacheProvider(this);
        f.b0.a.a typedRegistry = (f.b0.a.a)registry;
        String key = f.i.a.f_2.class.getName();
        typedRegistry.b.put(key, videoCacheProvider);
        // The key goes into both b and c, as with UserService in ServiceModule.
        typedRegistry.c.add(key);
    }
}

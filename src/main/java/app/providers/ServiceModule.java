package app.providers;

import android.content.Context;

import app.api.UserService;

import o.d0;

import s.c0;

public class ServiceModule {
    public final Context context;

    public ServiceModule(final Context context) {
        this.context = context;
    }


    /**
     * Each key is the class name of what its provider returns, so providers can look each other
     * up; only UserService is also added to c.
     */
    public void register(final f.b0.a.b.b registry) {
        final f.b0.a.a typedRegistry = (f.b0.a.a)registry;

        TimeoutClientProvider timeoutClient = TimeoutClientProvider.INSTANCE;
        String key = d0.a.class.getName();
        typedRegistry.b.put(key, timeoutClient);

        RetrofitProvider retrofitBuilderProvider = new RetrofitProvider(this);
        String key1 = c0.a.class.getName();
        typedRegistry.b.put(key1, retrofitBuilderProvider);

        HttpClientProvider httpClientProvider = HttpClientProvider.INSTANCE;
        String key2 = c0.class.getName();
        typedRegistry.b.put(key2, httpClientProvider);

        final ApiProxyProvider apiProxyProvider = ApiProxyProvider.INSTANCE;
        key = UserService.class.getName();
        typedRegistry.b.put(key, apiProxyProvider);
        typedRegistry.c.add(key);
    }
}

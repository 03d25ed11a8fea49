package app.providers;

import android.content.Context;

import app.core.registry.HandlerRegistry;

import app.api.UserService;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ServiceModule {
    public final Context context;

    public ServiceModule(final Context context) {
        this.context = context;
    }


    /**
     * Each key is the class name of what its provider returns, so providers can look each other
     * up; only UserService is also kept as a singleton.
     */
    public void register(final HandlerRegistry registry) {
        final HandlerRegistry typedRegistry = registry;

        TimeoutClientProvider timeoutClient = TimeoutClientProvider.INSTANCE;
        String key = OkHttpClient.Builder.class.getName();
        typedRegistry.providers.put(key, timeoutClient);

        RetrofitProvider retrofitBuilderProvider = new RetrofitProvider(this);
        String key1 = Retrofit.Builder.class.getName();
        typedRegistry.providers.put(key1, retrofitBuilderProvider);

        HttpClientProvider httpClientProvider = HttpClientProvider.INSTANCE;
        String key2 = Retrofit.class.getName();
        typedRegistry.providers.put(key2, httpClientProvider);

        final ApiProxyProvider apiProxyProvider = ApiProxyProvider.INSTANCE;
        key = UserService.class.getName();
        typedRegistry.providers.put(key, apiProxyProvider);
        typedRegistry.singletons.add(key);
    }
}

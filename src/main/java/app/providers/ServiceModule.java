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
        TimeoutClientProvider timeoutClientProvider = TimeoutClientProvider.INSTANCE;
        String key = OkHttpClient.Builder.class.getName();
        registry.providers.put(key, timeoutClientProvider);

        RetrofitProvider retrofitBuilderProvider = new RetrofitProvider(this);
        String retrofitBuilderKey = Retrofit.Builder.class.getName();
        registry.providers.put(retrofitBuilderKey, retrofitBuilderProvider);

        HttpClientProvider httpClientProvider = HttpClientProvider.INSTANCE;
        String retrofitKey = Retrofit.class.getName();
        registry.providers.put(retrofitKey, httpClientProvider);

        final ApiProxyProvider apiProxyProvider = ApiProxyProvider.INSTANCE;
        key = UserService.class.getName();
        registry.providers.put(key, apiProxyProvider);
        registry.singletons.add(key);
    }
}

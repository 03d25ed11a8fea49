package app.providers;

import app.core.registry.HandlerRegistry;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class HttpClientProvider implements HandlerRegistry.Provider {
    public static final HttpClientProvider INSTANCE = new HttpClientProvider();

    @Override
    public final Object provide(final HandlerRegistry registry) {
        final OkHttpClient.Builder clientBuilder = registry.get(OkHttpClient.Builder.class);

        // The interceptor must be added before the client is built at the next step, or the
        // client is built without it.
        final AuthInterceptor interceptor = AuthInterceptor.INSTANCE;
        clientBuilder.addInterceptor(interceptor);

        final OkHttpClient client = clientBuilder.build();

        final Retrofit.Builder retrofitBuilder = registry.get(Retrofit.Builder.class);
        return retrofitBuilder.client(client).build();
    }
}

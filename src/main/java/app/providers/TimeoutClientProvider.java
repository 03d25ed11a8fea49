/*
 * Returns an unbuilt OkHttp client builder carrying connect, read and write timeouts from
 * TimeConstants. HttpClientProvider later fetches it from the registry, adds the auth interceptor
 * and builds it.
 */
package app.providers;

import app.core.registry.HandlerRegistry;
import app.navigation.actions.TimeConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class TimeoutClientProvider implements HandlerRegistry.Provider {
    public static final TimeoutClientProvider INSTANCE = new TimeoutClientProvider();

    @Override
    public final Object provide(final HandlerRegistry registry) {
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

        // All three constants are read as milliseconds, so a value of 10000 means ten seconds.
        final TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.connectTimeout(TimeConstants.CONNECT_TIMEOUT_MILLIS, unit);
        clientBuilder.readTimeout(TimeConstants.READ_TIMEOUT_MILLIS, unit);
        clientBuilder.writeTimeout(TimeConstants.WRITE_TIMEOUT_MILLIS, unit);

        return clientBuilder;
    }
}

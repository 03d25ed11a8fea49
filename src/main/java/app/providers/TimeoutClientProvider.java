package app.providers;

import app.navigation.actions.TimeConstants;

import java.util.concurrent.TimeUnit;

import o.d0;

public final class TimeoutClientProvider implements f.b0.a.b.a {
    public static final TimeoutClientProvider INSTANCE = new TimeoutClientProvider();

    @Override
    public final Object a(final f.b0.a.b.b registry) {
        // Returns the builder unbuilt, so HttpClientProvider can add AuthInterceptor before
        // building the client.
        final d0.a clientBuilder = new d0.a();

        // All three timeouts come from TimeConstants and are read as milliseconds.
        final long connectTimeout = TimeConstants.CONNECT_TIMEOUT_MILLIS;
        final TimeUnit unit = TimeUnit.MILLISECONDS;
        k.q.b.d_2.e(unit, "unit");
        clientBuilder.r = o.o0.c_2.b("timeout", connectTimeout, unit);

        final long readTimeout = TimeConstants.READ_TIMEOUT_MILLIS;
        k.q.b.d_2.e(unit, "unit");
        clientBuilder.s = o.o0.c_2.b("timeout", readTimeout, unit);

        final long writeTimeout = TimeConstants.WRITE_TIMEOUT_MILLIS;
        k.q.b.d_2.e(unit, "unit");
        clientBuilder.t_2 = o.o0.c_2.b("timeout", writeTimeout, unit);

        return clientBuilder;
    }
}

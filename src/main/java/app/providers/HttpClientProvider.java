package app.providers;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import o.d0;

import s.c0;
import s.t;
import s.x;

public final class HttpClientProvider implements f.b0.a.b.a {
    public static final HttpClientProvider INSTANCE = new HttpClientProvider();

    @Override
    public final Object a(final f.b0.a.b.b registry) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        final f.b0.a.a typedRegistry = (f.b0.a.a) registry;
        final d0.a clientBuilder =  typedRegistry.a(d0.a.class);

        // The interceptor must be added before d0 is built at the next step, or the client is
        // built without it.
        final AuthInterceptor interceptor = AuthInterceptor.INSTANCE;
        Objects.requireNonNull(clientBuilder);
        k.q.b.d_2.e(interceptor, "interceptor");
        clientBuilder.c.add(interceptor);

        final d0 client = new d0(clientBuilder);


        final c0.a retrofitBuilder = typedRegistry.a(c0.a.class);
        Objects.requireNonNull(retrofitBuilder);

        retrofitBuilder.b = client;

        // RetrofitProvider either sets c or throws, so this only fails if that provider did not
        // run.
        if (retrofitBuilder.c == null) {
            throw new IllegalStateException("Base URL required.");
        }
        Executor callbackExecutor = retrofitBuilder.a.a();
        List<s.e_2.a> callAdapterFactories = new ArrayList<>(retrofitBuilder.e);
        final x platform = retrofitBuilder.a;
        final s.i_2 defaultCallAdapterFactory = new s.i_2(callbackExecutor);

        // Add the default call adapter
        callAdapterFactories.addAll(platform.a ?
                Arrays.asList(new s.e_2.a[]{s.g_2.a, defaultCallAdapterFactory}) :
                Collections.singletonList(defaultCallAdapterFactory));

        // Capacity covers the factories in d, the built-in converter, and t.a when platform.a is
        // true.
        List converterFactories =
                new ArrayList<>(retrofitBuilder.d.size() + 1 +
                        (retrofitBuilder.a.a ? 1 : 0));

        // Add the built-in converter factory first.
        converterFactories.add(new s.c_2());
        converterFactories.addAll(retrofitBuilder.d);
        converterFactories.addAll(retrofitBuilder.a.a
                ? Collections.singletonList(t.a)
                : Collections.emptyList());

        // Both factory lists are wrapped unmodifiable before being handed to c0.
        return new c0(client, retrofitBuilder.c,
                        Collections.unmodifiableList(converterFactories),
                        Collections.unmodifiableList(callAdapterFactories),
                        callbackExecutor,
                        false);
    }
}

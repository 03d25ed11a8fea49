package app.providers;

import com.zenmemex.shortvideos.R;

import f.l.a.c.r_2;

import java.util.List;
import java.util.Objects;

import o.z;

import s.c0;

public final class RetrofitProvider implements f.b0.a.b.a {
    public final ServiceModule module;

    public RetrofitProvider(final ServiceModule module) {
        this.module = module;
    }


    @Override
    public final Object a(final f.b0.a.b.b registry) {
        final ServiceModule module = this.module;
        Objects.requireNonNull(module);
        // The mapper is fetched first, but a missing one is only rejected at the requireNonNull
        // further down.
        final r_2 mapper = ((f.b0.a.a) registry).a(r_2.class);
        final c0.a builder = new c0.a();
        final String url = module.context.getString(R.string.server_url);
        Objects.requireNonNull(url, "baseUrl == null");
        k.q.b.d_2.e(url, "$this$toHttpUrl");
        final z.a urlBuilder = new z.a();
        urlBuilder.d(null, url);
        final z urlObject = urlBuilder.a();
        final List<String> pathSegments = urlObject.g;
        // The last path segment is empty only when the URL ends in a slash: a path of /api/
        // passes, while /api throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + urlObject);
        }
        builder.c = urlObject;
        Objects.requireNonNull(mapper, "mapper == null");
        final s.h0.a.a adapterFactory = new s.h0.a.a(mapper);
        builder.d.add(adapterFactory);
        // Returned unbuilt; HttpClientProvider attaches the client and creates the c0.
        return builder;
    }
}

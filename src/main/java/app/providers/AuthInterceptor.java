package app.providers;

import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import o.a0;
import o.f0;
import o.i0;
import o.j0;
import o.y;
import o.z;

public final class AuthInterceptor implements a0 {
    public static final AuthInterceptor INSTANCE = new AuthInterceptor();


    @Override
    public final j0 a(final a0.a chain) {
        final o.o0.h.g_2 realChain = (o.o0.h.g_2)chain;
        f0 request = realChain.f_4;

        final String authHeader = "Authorization";
        // With no stored server_token, null or empty, the original request is forwarded unchanged.
        final String serverToken = f.t.a.g_2.j("server_token", null);

        if (!TextUtils.isEmpty(serverToken)) {
            // Rebuild the request with the bearer token header
            Objects.requireNonNull(request);
            k.q.b.d_2.e(request, "request");
            new LinkedHashMap<>();
            final z url = request.b;
            final String method = request.c;
            final i0 body = request.e;
            Map tags;
            // Tags are copied into a new map, so the original request's tag map is never modified.
            if (request.f_4.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                final Map requestTags = request.f_4;
                k.q.b.d_2.e(requestTags, "$this$toMutableMap");
                tags = new LinkedHashMap<>(requestTags);
            }
            final y.a headersBuilder = request.d.c();
            // Value is Bearer, a space, then the token: token abc gives Bearer abc.
            final String headerValue = "Bearer " + serverToken;
            k.q.b.d_2.e(authHeader, "name");
            k.q.b.d_2.e(headerValue, "value");
            k.q.b.d_2.e(authHeader, "name");
            k.q.b.d_2.e(headerValue, "value");
            final y.b headersCompanion = y.b;
            headersCompanion.a(authHeader);
            headersCompanion.b(headerValue, authHeader);
            headersBuilder.d(authHeader);
            headersBuilder.b(authHeader, headerValue);
            if (url == null) {
                throw new IllegalStateException("url == null".toString());
            }
            final y headers = headersBuilder.c();
            final byte[] emptyBytes = o.o0.c_2.a_4;
            k.q.b.d_2.e(tags, "$this$toImmutableMap");
            Map immutableTags;
            // An empty tag map becomes the shared k.m.i_2.a instance rather than a new wrapper.
            if (tags.isEmpty()) {
                immutableTags = k.m.i_2.a;
            } else {
                immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
                k.q.b.d_2.d(immutableTags, "Collections.unmodifiableMap(LinkedHashMap(this))");
            }
            // The rebuilt request keeps url, method and body; only the headers and tag map are
            // new.
            request = new f0(url, method, headers, body, immutableTags);
        }

        // Proceeds with either the rebuilt request or the untouched original.
        return realChain.b(request);
    }
}

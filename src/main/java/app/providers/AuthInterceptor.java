/*
 * Adds a bearer token, read from Prefs under server_token, to each request this interceptor sees,
 * then passes the request down the chain.
 */
package app.providers;

import android.text.TextUtils;

import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    public static final AuthInterceptor INSTANCE = new AuthInterceptor();


    @Override
    public final Response intercept(final Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        final String authHeader = "Authorization";
        final String serverToken = Prefs.getString("server_token", null);

        // A null or empty token leaves the request as it is, so it goes out without Authorization.
        if (!TextUtils.isEmpty(serverToken)) {
            final String headerValue = "Bearer " + serverToken;
            // header() replaces any Authorization header already present rather than adding a
            // second one.
            request = request.newBuilder().header(authHeader, headerValue).build();
        }

        return chain.proceed(request);
    }
}

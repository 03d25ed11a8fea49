package app.providers;

import android.os.Handler;
import android.os.Looper;

import app.core.registry.HandlerRegistry;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenmemex.shortvideos.R;

import java.util.Objects;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public final class RetrofitProvider implements HandlerRegistry.Provider {
    public final ServiceModule module;

    public RetrofitProvider(final ServiceModule module) {
        this.module = module;
    }


    @Override
    public final Object provide(final HandlerRegistry registry) {
        final ServiceModule module = this.module;
        Objects.requireNonNull(module);
        final ObjectMapper mapper = registry.get(ObjectMapper.class);
        final String url = module.context.getString(R.string.server_url);
        // baseUrl() throws unless the URL ends in a slash: a path of /api/ passes, while /api
        // throws.
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(JacksonConverterFactory.create(mapper))
                // Answers arrive on the main thread, as Retrofit does by itself on a device; under
                // Robolectric it does not take the JVM for Android and would answer on OkHttp's threads.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post);
        // Returned unbuilt; HttpClientProvider attaches the client and builds the Retrofit.
    }
}

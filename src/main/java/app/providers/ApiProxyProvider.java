/*
 * Makes the UserService implementation by taking the built Retrofit from the registry and letting
 * Retrofit create the interface.
 */
package app.providers;

import app.api.UserService;
import app.core.registry.HandlerRegistry;

import retrofit2.Retrofit;

public final class ApiProxyProvider implements HandlerRegistry.Provider {
    public final static ApiProxyProvider INSTANCE = new ApiProxyProvider();

    @Override
    public final Object provide(final HandlerRegistry registry) {
        final Retrofit retrofit = registry.get(Retrofit.class);
        return retrofit.create(UserService.class);
    }
}

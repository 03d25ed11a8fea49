package app.core.registry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The app's service registry: each key is the class name of what its provider returns. Keys in
 * {@link #singletons} are built once and kept; the others are built anew on every lookup.
 */
public class HandlerRegistry {
    public final Map<String, Provider> providers = new HashMap<>();
    public final Set<String> singletons = new HashSet<>();
    private final Map<String, Object> instances = new HashMap<>();

    public interface Provider {
        Object provide(HandlerRegistry registry) throws Exception;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> type) {
        String key = type.getName();
        Object instance = instances.get(key);
        // A provider that returns null is never cached, so it runs again on every lookup.
        if (instance == null) {
            Provider provider = providers.get(key);
            if (provider == null) {
                throw new IllegalStateException("Nothing registered for " + key);
            }
            try {
                // The provider gets this registry, so it can look up its own dependencies.
                instance = provider.provide(this);
            } catch (Exception e) {
                // Checked provider errors are rethrown unchecked, with the cause kept.
                throw new IllegalStateException("Could not provide " + key, e);
            }
            if (singletons.contains(key)) {
                instances.put(key, instance);
            }
        }
        // The cast is unchecked. A provider of the wrong type fails with ClassCastException where
        // the caller assigns the result.
        return (T) instance;
    }
}

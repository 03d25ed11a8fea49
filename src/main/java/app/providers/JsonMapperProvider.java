package app.providers;

import app.core.registry.HandlerRegistry;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

public final class JsonMapperProvider implements HandlerRegistry.Provider {
    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final JsonMapperProvider INSTANCE = new JsonMapperProvider();

    @Override
    public final Object provide(final HandlerRegistry registry) {
        final ObjectMapper mapper = new ObjectMapper();
        // Turn off FAIL_ON_UNKNOWN_PROPERTIES in the deserialization config
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The server's JSON keys are snake_case, the models' fields camelCase.
        mapper.setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE);
        return mapper;
    }
}

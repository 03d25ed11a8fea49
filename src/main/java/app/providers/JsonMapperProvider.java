package app.providers;

import f.l.a.c.r_2;
import f.l.a.c.w;
import f.l.a.c.y;

public final class JsonMapperProvider implements f.b0.a.b.a {
    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final JsonMapperProvider INSTANCE = new JsonMapperProvider();

    @Override
    public final Object a(final f.b0.a.b.b registry) {
        final r_2 mapper = new r_2(null, null, null);
        // Turn off FAIL_ON_UNKNOWN_PROPERTIES in the deserialization config
        final f.l.a.c.h_2 feature = f.l.a.c.h_2.FAIL_ON_UNKNOWN_PROPERTIES;
        final f.l.a.c.f_2 config = mapper.m;
        // Clears only this feature bit; the config is rebuilt only when the bit was actually set.
        final int features = config.s & ~feature.getMask();
        mapper.m = features != config.s
                ? new f.l.a.c.f_2(config, config.a_4, features, config.t, config.u, config.v, config.w)
                : config;
        mapper.j = (y)mapper.j.u(w.a);
        mapper.m = (f.l.a.c.f_2)mapper.m.u(w.a);
        return mapper;
    }
}

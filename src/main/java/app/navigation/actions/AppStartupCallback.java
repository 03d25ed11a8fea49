package app.navigation.actions;

import app.core.registry.HandlerRegistry;

import com.zenmemex.shortvideos.MainApplication;

public final class AppStartupCallback
implements f.o.b.d.a.x.c_2 {

    /**
     * Keeps no state, so this one shared instance can serve every caller.
     */
    public static final AppStartupCallback INSTANCE = new AppStartupCallback();

    @Override
    public final void a(f.o.b.d.a.x.b status) {
        HandlerRegistry registry = MainApplication.handlerRegistry;
    }
}

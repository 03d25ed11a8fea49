package app.navigation.actions;

import app.core.registry.HandlerRegistry;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zenmemex.shortvideos.MainApplication;

public final class AppStartupCallback
implements OnInitializationCompleteListener {

    /**
     * Keeps no state, so this one shared instance can serve every caller.
     */
    public static final AppStartupCallback INSTANCE = new AppStartupCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        HandlerRegistry registry = MainApplication.handlerRegistry;
    }
}

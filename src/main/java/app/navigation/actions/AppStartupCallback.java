/*
 * Shared singleton OnInitializationCompleteListener for the Google Mobile Ads SDK;
 * onInitializationComplete ignores the status it receives and does nothing.
 */
package app.navigation.actions;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AppStartupCallback
implements OnInitializationCompleteListener {

    public static final AppStartupCallback INSTANCE = new AppStartupCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}

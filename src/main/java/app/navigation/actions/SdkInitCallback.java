/*
 * Shared singleton SdkInitializationListener whose onInitializationFinished does nothing, so
 * finishing initialization starts no follow-up work.
 */
package app.navigation.actions;

import com.mopub.common.SdkInitializationListener;

public final class SdkInitCallback
implements SdkInitializationListener {

    public static final SdkInitCallback INSTANCE = new SdkInitCallback();

    @Override
    public final void onInitializationFinished() {
    }
}

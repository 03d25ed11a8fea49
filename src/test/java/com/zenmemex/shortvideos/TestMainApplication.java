package com.zenmemex.shortvideos;

import com.facebook.FacebookSdk;

/**
 * The app as Robolectric runs it (robolectric.properties). Robolectric starts none of the
 * manifest's content providers, so this does what FacebookInitProvider does on a device.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}

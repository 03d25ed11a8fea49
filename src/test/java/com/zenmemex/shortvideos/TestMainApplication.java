package com.zenmemex.shortvideos;

import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * The app as Robolectric runs it (robolectric.properties). Robolectric starts none of the
 * manifest's content providers, so this does what FacebookInitProvider does on a device.
 * Fresco's native libraries are not there on this host: Fresco is started again after the app's
 * own start, in Java alone (a second initialize replaces the first one's pipeline).
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        // Before super.onCreate(): on a device the provider is created before
        // Application.onCreate, so the app's own start finds the SDK ready.
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
        // After super.onCreate(), so this Java-only pipeline replaces the app's and is the one the
        // tests use.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build(), null, false);
    }
}

/*
 * Stand-in for Google Places (the served 6.x needs Compose): a host service that is not
 * rebuilt here. initialize() records the key.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

public class Places {
    private static String apiKey;

    public static void initialize(Context context, String key) {
        apiKey = key;
    }
}

/*
 * Stand-in for the AdColony SDK (com.adcolony:sdk, which no registry serves): an ad service
 * that is not rebuilt here. configure() only records the zones it was given.
 */
package com.adcolony.sdk;

import android.app.Application;

public class AdColony {
    private static String[] configuredZones;

    public static boolean configure(Application application, AdColonyAppOptions options, String appId, String... zoneIds) {
        // Always true, and no ad service starts, unlike the real SDK.
        configuredZones = zoneIds;
        return true;
    }
}

/*
 * Stand-in for Google Mobile Ads' initialization status (play-services-ads; see MobileAds).
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

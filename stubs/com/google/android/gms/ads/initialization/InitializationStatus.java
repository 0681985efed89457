// Stand-in for the Google Mobile Ads SDK's InitializationStatus: what MobileAds.initialize
// reports when it is done. The app reads nothing from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

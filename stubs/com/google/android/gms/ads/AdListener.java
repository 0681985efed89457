// Stand-in for the Google Mobile Ads SDK's AdListener: the load result of a native or banner
// ad. Both methods are no-ops for subclasses to override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

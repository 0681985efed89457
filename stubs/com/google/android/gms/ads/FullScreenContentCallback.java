// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: the events of a
// full-screen ad being shown. Every method is a no-op for subclasses to override.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}

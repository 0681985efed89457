// Stand-in for the Google Mobile Ads SDK's InterstitialAd: no ad is ever served, so load
// always ends in onAdFailedToLoad (no fill), posted to the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public final class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            final InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(
                new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * An ad shows once: it reports shown, impression and dismissed. A second show, or a show with
     * no activity, reports a failure to show instead.
     */
    public void show(final Activity activity) {
        final FullScreenContentCallback callback = fullScreenContentCallback;
        final boolean alreadyShown = shown;
        shown = true;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity == null || alreadyShown) {
                callback.onAdFailedToShowFullScreenContent(new AdError(0,
                        alreadyShown ? "The ad has already been shown." : "No activity to show the ad in.",
                        MobileAds.ERROR_DOMAIN));
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            callback.onAdDismissedFullScreenContent();
        });
    }
}

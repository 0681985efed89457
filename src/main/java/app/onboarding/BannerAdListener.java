/*
 * Ad-event listener for the onboarding banner. It only logs load errors at error level under a
 * fixed tag, and every other event callback does nothing.
 */
package app.onboarding;

import ads.nativead.AdActionCallbacks;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdListener implements AdActionCallbacks {

    @Override
    public void onAdError(String adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
        Log.e("CollapseBaner", adError);
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdLeftApp() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdReady() {
    }

    @Override
    public void onAdClosed() {
    }
}

/*
 * Ad callback for onboarding opened from the side bar. Whatever the ad result, it opens
 * MainActivity and finishes the onboarding activity, so that screen does not stay behind it.
 */
package com.bluetooth.device.autoconnect.finder.googleinapp;

import android.content.Intent;

import com.bluetooth.device.autoconnect.finder.activities.MainActivity;
import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager;

public final class OpenMainCallback implements InterstitialAdManager.InterstitialCallback {
    public final OnBoardingProActivity activity;

    public OpenMainCallback(OnBoardingProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean wasShown) {
        Intent intent = new Intent(this.activity, MainActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}

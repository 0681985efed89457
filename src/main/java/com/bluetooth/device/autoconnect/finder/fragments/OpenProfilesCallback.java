package com.bluetooth.device.autoconnect.finder.fragments;

import android.content.Intent;

import app.core.AppPreferences;

import com.bluetooth.device.autoconnect.finder.activities.BluetoothProfileScreen;
import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager;

/**
 * Ad result for the profiles entry. The user action counter is reset only when an ad was shown,
 * and the profiles screen opens whether or not it was, while the fragment is attached.
 */
public final class OpenProfilesCallback implements InterstitialAdManager.InterstitialCallback {
    public final HomeFragment fragment;

    public OpenProfilesCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean wasShown) {
        if (wasShown) {
            AppPreferences settings = HomeFragment.getSettings(fragment);
            if (settings != null) {
                settings.setUserActionCounter(0);
            }
        }
        // The user may have left or rotated the screen before the ad step reported back.
        if (!fragment.isAdded()) return;
        Intent intent = new Intent(fragment.requireActivity(), BluetoothProfileScreen.class);
        fragment.startActivity(intent);
    }
}

package com.bluetooth.device.autoconnect.finder.fragments;

import android.content.Intent;

import app.core.AppPreferences;

import com.bluetooth.device.autoconnect.finder.activities.BluetoothPairedDevicesDiscovery;
import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager;

/**
 * Ad result for the paired-devices entry. The user action counter goes back to 0 only when an ad
 * was shown, and the paired devices screen opens in both cases while the fragment is attached.
 */
public final class OpenPairedDevicesCallback implements InterstitialAdManager.InterstitialCallback {
    public final HomeFragment fragment;

    public OpenPairedDevicesCallback(HomeFragment fragment) {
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
        Intent intent = new Intent(fragment.requireActivity(), BluetoothPairedDevicesDiscovery.class);
        fragment.startActivity(intent);
    }
}

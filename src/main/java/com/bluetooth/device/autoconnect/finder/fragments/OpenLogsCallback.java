package com.bluetooth.device.autoconnect.finder.fragments;

import android.content.Intent;

import app.core.AppPreferences;

import com.bluetooth.device.autoconnect.finder.activities.BluetoothLogsScreen;
import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager;

/**
 * Ad result for the logs entry. The user action counter is reset only when an ad was actually
 * shown, and the logs screen opens either way, unless the fragment is detached by then.
 */
public final class OpenLogsCallback implements InterstitialAdManager.InterstitialCallback {
    public final HomeFragment fragment;

    public OpenLogsCallback(HomeFragment fragment) {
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
        Intent intent = new Intent(fragment.requireActivity(), BluetoothLogsScreen.class);
        fragment.startActivity(intent);
    }
}

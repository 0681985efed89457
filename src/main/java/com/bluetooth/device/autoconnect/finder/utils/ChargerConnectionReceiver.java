/*
 * Couples Bluetooth to the charger: a power-connected broadcast switches the adapter on if it is
 * off, a power-disconnected broadcast switches it off if it is on, and each change shows a toast.
 * Any other action passes the checks in onReceive and then does nothing.
 */
package com.bluetooth.device.autoconnect.finder.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ChargerConnectionReceiver extends BroadcastReceiver {

    // BLUETOOTH_CONNECT only has to be granted from Android 12 (API 31) on
    public final boolean hasBluetoothConnectPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action;
        // A null context, intent or action ends the call with no toast.
        if (context == null || intent == null || (action = intent.getAction()) == null) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The same toast appears when the device has no Bluetooth adapter at all.
        if (adapter == null || !hasBluetoothConnectPermission(context)) {
            Toast.makeText(context, "Bluetooth permission missing", Toast.LENGTH_SHORT).show();
            return;
        }
        // A SecurityException from enable or disable is caught and shown as a toast, so it does
        // not escape onReceive.
        try {
            if (Intrinsics.areEqual(action, "android.intent.action.ACTION_POWER_CONNECTED")) {
                if (!adapter.isEnabled()) {
                    adapter.enable();
                    Toast.makeText(context, "Turning on Bluetooth", Toast.LENGTH_SHORT).show();
                }
            } else if (Intrinsics.areEqual(action, "android.intent.action.ACTION_POWER_DISCONNECTED")) {
                if (adapter.isEnabled()) {
                    adapter.disable();
                    Toast.makeText(context, "Turning off Bluetooth", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (SecurityException e) {
            Toast.makeText(context, "Permission denied to control Bluetooth", Toast.LENGTH_SHORT).show();
        }
    }
}

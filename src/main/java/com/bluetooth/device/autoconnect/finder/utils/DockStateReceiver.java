/*
 * Switches Bluetooth on docking: for a dock event it reads the dock state, finds the default
 * adapter and checks the connect permission. It then enables the adapter on a desk or car dock and
 * disables it on undock, showing a toast only when it makes a change or the state is of another
 * kind.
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

public final class DockStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent makes checkNotNull throw; the context is checked only after the adapter
        // lookup, so on a device without Bluetooth a null context goes unnoticed.
        Intrinsics.checkNotNull(intent);
        if (Intrinsics.areEqual("android.intent.action.DOCK_EVENT", intent.getAction())) {
            // A missing extra yields 0, the value of EXTRA_DOCK_STATE_UNDOCKED, so such an event
            // is handled as an undock.
            int dockState = intent.getIntExtra("android.intent.extra.DOCK_STATE", 0);

            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                return;
            }
            Intrinsics.checkNotNull(context);
            boolean hasConnectPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED;
            // 0 = undocked, 1 and 2 = docked; any other state is only reported
            switch (dockState) {
                case Intent.EXTRA_DOCK_STATE_UNDOCKED:
                    if (bluetoothAdapter.isEnabled()) {
                        if (hasConnectPermission) {
                            bluetoothAdapter.disable();
                            Toast.makeText(context, "Turning off bluetooth", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        return;
                    }
                    return;
                case Intent.EXTRA_DOCK_STATE_DESK:
                case Intent.EXTRA_DOCK_STATE_CAR:
                    // An adapter that is already on, or a missing permission, ends the call with
                    // no toast.
                    if (bluetoothAdapter.isEnabled() || !hasConnectPermission) {
                        return;
                    } else {
                        bluetoothAdapter.enable();
                        Toast.makeText(context, "Turning on bluetooth", Toast.LENGTH_SHORT).show();
                        return;
                    }
            }
            Toast.makeText(context, "Doc state: " + dockState, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Checks a phone-state broadcast in turn for the action, the state extra, an adapter that is off,
 * a context and the connect permission. It enables Bluetooth only when all of these pass and
 * otherwise returns with no feedback.
 */
package com.bluetooth.device.autoconnect.finder.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IncomingCallReceiver extends BroadcastReceiver {

    // Turns Bluetooth on when the phone starts ringing
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNull(intent);
        // The false flag makes the match case-sensitive; a null action simply does not match.
        if (StringsKt.equals(intent.getAction(), "android.intent.action.PHONE_STATE", false)) {
            String state = intent.getStringExtra("state");
            // A missing state extra is null and counts as not ringing, as do the idle and off-hook
            // states.
            if (Intrinsics.areEqual(TelephonyManager.EXTRA_STATE_RINGING, state)) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled() && context != null) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
                        bluetoothAdapter.enable();
                    }
                }
            }
        }
    }
}

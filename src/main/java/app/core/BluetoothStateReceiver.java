/*
 * Turns Bluetooth adapter state broadcasts into an on/off callback for the one listener given at
 * construction.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reports Bluetooth turning on or off (ACTION_STATE_CHANGED) to its listener.
 */
public final class BluetoothStateReceiver extends BroadcastReceiver {

    public interface Listener {
        void onBluetoothStateChanged(boolean isOn);
    }

    private final Listener listener;

    public BluetoothStateReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // A missing extra reads as ERROR, which matches neither branch, so nothing is reported.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        // Only settled states are reported; the turning-on and turning-off states in between are
        // dropped.
        if (state == BluetoothAdapter.STATE_ON) {
            listener.onBluetoothStateChanged(true);
        } else if (state == BluetoothAdapter.STATE_OFF) {
            listener.onBluetoothStateChanged(false);
        }
    }
}

/*
 * Feeds BluetoothReceiver ACL connect and disconnect intents for two shadow devices, one named and
 * one not. After each intent it waits until the bluetooth_event table holds one more row, since
 * the write may land later. It then reads the same rows back through BluetoothLogsViewModel's
 * LiveData and clears them with clearLogs.
 */
package com.bluetooth.device.autoconnect.finder.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshDatabase;
import static testsupport.TestSupport.waitFor;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.bluetooth.events.BluetoothEvent;
import com.bluetooth.device.autoconnect.finder.bluetoothlogs.BluetoothLogsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BluetoothReceiverTest {

    /**
     * Set by the observer lambda, which cannot assign a local variable, and null until the first
     * emission.
     */
    private List<?> logs;

    @Test
    public void aclBroadcastsAreLoggedAndRefreshDeletesThem() {
        Application app = RuntimeEnvironment.getApplication();
        // Room's instance is a process singleton, so a new one is opened for this test's
        // application. The first insert bringing the count to 1 shows the table starts empty.
        freshDatabase();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(headset).setName("Headset");
        // This device is given no name, and the receiver logs it as Unknown Device.
        BluetoothDevice unnamed = adapter.getRemoteDevice("66:77:88:99:AA:BB");

        BluetoothReceiver receiver = new BluetoothReceiver();
        receiver.onReceive(app, acl(BluetoothDevice.ACTION_ACL_CONNECTED, headset));
        waitFor(() -> rows(app) == 1);
        receiver.onReceive(app, acl(BluetoothDevice.ACTION_ACL_CONNECTED, unnamed));
        waitFor(() -> rows(app) == 2);
        receiver.onReceive(app, acl(BluetoothDevice.ACTION_ACL_DISCONNECTED, headset));
        waitFor(() -> rows(app) == 3);
        // An adapter state change is not an ACL event and adds no row, so the list below still
        // holds three.
        receiver.onReceive(app, new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));

        BluetoothLogsViewModel viewModel = new BluetoothLogsViewModel(app);
        Observer<List<?>> observer = value -> logs = value;
        viewModel.getLogs().observeForever(observer);
        // Rows come back in insertion order: the named connect, the unnamed connect, then the
        // disconnect.
        waitFor(() -> logs != null && logs.size() == 3);
        BluetoothEvent first = (BluetoothEvent) logs.get(0);
        assertEquals("Headset", first.getDeviceName());
        assertEquals("00:11:22:33:44:55", first.getDeviceAddress());
        assertEquals("CONNECTED", first.getEventType());
        // Dates are logged as two, two and four digits separated by dashes, and times as three
        // two-digit groups separated by colons.
        assertTrue(first.getEventDate().matches("\\d{2}-\\d{2}-\\d{4}"));
        assertTrue(first.getEnentTime().matches("\\d{2}:\\d{2}:\\d{2}"));
        assertEquals("Unknown Device", ((BluetoothEvent) logs.get(1)).getDeviceName());
        assertEquals("DISCONNECTED", ((BluetoothEvent) logs.get(2)).getEventType());

        viewModel.clearLogs();
        waitFor(() -> logs.isEmpty());
        // observeForever has no lifecycle to end it, so the observer is removed by hand.
        viewModel.getLogs().removeObserver(observer);
    }

    private static Intent acl(String action, BluetoothDevice device) {
        return new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device);
    }

    private static int rows(Application app) {
        // Counts rows with raw SQL on Room's open helper, independent of the view model. The
        // cursor is closed in finally even if reading fails.
        android.database.Cursor c = com.bluetooth.device.autoconnect.finder.bluetoothlogs.AppDatabase.companion
                .getDatabase(app).getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM bluetooth_event");
        try {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            c.close();
        }
    }
}

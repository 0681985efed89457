/*
 * Checks BluetoothInfoScreen against a shadow adapter that is fully prepared before the screen
 * starts. The adapter supplies a name, address, scan mode, state, discovering flag, and two bonded
 * devices of different types, each with one UUID. After startup the test broadcasts state changes
 * to follow the status banner, then clicks the settings, premium and back buttons. The second test
 * makes device reads throw SecurityException, answers the screen's permission request, and checks
 * that the device list is filled after the grant.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.nextStarted;
import static testsupport.TestSupport.offline;
import static testsupport.TestSupport.runFor;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.ParcelUuid;

import com.bluetooth.device.autoconnect.finder.R;
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.LinkedHashSet;
import java.util.List;

import databinding.BluetoothInfoBinding;

/** Bluetooth info: the adapter's details, each bonded device and its service UUIDs; the banner; the buttons. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothInfoScreenTest {

    @Test
    public void showsAdapterBondedDevicesAndUuidsAndFollowsTheState() {
        freshPrefs();
        offline();
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before the screen starts, so it can read the devices at
        // once.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        adapter.setName("Pixel");
        shadowOf(adapter).setAddress("AA:BB:CC:DD:EE:FF");
        shadowOf(adapter).setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
        adapter.startDiscovery();
        BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(headset).setName("Headset");
        shadowOf(headset).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        shadowOf(headset).setUuids(new ParcelUuid[] {ParcelUuid.fromString("0000110b-0000-1000-8000-00805f9b34fb")});
        BluetoothDevice watch = adapter.getRemoteDevice("66:77:88:99:AA:BB");
        shadowOf(watch).setName("Watch");
        shadowOf(watch).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(watch).setUuids(new ParcelUuid[] {ParcelUuid.fromString("0000180d-0000-1000-8000-00805f9b34fb")});
        // LinkedHashSet keeps the headset before the watch, which fixes the order checked in the
        // UUID text.
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(List.of(headset, watch)));

        BluetoothInfoScreen screen = Robolectric.buildActivity(BluetoothInfoScreen.class).setup().get();
        BluetoothInfoBinding b = screen.getBinding();
        assertEquals("Pixel", b.nameText.getText().toString());
        assertEquals("AA:BB:CC:DD:EE:FF", b.addressText.getText().toString());
        // Scan mode and state appear as raw int constants, so the expected text is String.valueOf
        // of each constant.
        assertEquals(String.valueOf(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE), b.scanModeText.getText().toString());
        assertEquals(String.valueOf(BluetoothAdapter.STATE_ON), b.stateText.getText().toString());
        assertEquals("true", b.discoveringText.getText().toString());
        String devices = b.deviceListText.getText().toString();
        // contains is used rather than equals, because each device line continues after the
        // address. Only the name, address and type parts are checked.
        assertTrue(devices, devices.contains("Device: Headset, 00:11:22:33:44:55, ")
                && devices.contains("Type: Classic - BR/EDR\n"));
        assertTrue(devices, devices.contains("Device: Watch, 66:77:88:99:AA:BB, ") && devices.contains("Type: Low Energy - LE\n"));
        // Each UUID ends with a newline, and the headset's comes first, matching the bonded-set
        // order.
        assertEquals("0000110b-0000-1000-8000-00805f9b34fb\n0000180d-0000-1000-8000-00805f9b34fb\n", b.uuidsText.getText().toString());
        assertEquals(screen.getString(R.string.bluetooth_on), b.statusText.getText().toString());

        // The state broadcast is delivered when the looper runs. The status follows the state both
        // ways, off and then back on.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        runFor(100);
        assertEquals(screen.getString(R.string.bluetooth_off), b.statusText.getText().toString());
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        runFor(100);
        assertEquals(screen.getString(R.string.bluetooth_on), b.statusText.getText().toString());

        b.settingButton.performClick();
        assertEquals(BluetoothSettingScreen.class.getName(), nextStarted().getComponent().getClassName());
        b.premiumButton.performClick();
        assertEquals(PremiumScreen.class.getName(), nextStarted().getComponent().getClassName());
        // Back finishes the screen once the looper runs.
        b.backButton.performClick();
        runFor(100);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void readsTheDevicesOnlyOnceTheConnectPermissionIsGranted() {
        freshPrefs();
        offline();
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(headset).setName("Headset");
        shadowOf(headset).setShouldThrowSecurityExceptions(true); // as Android 12+ does without BLUETOOTH_CONNECT
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(List.of(headset)));

        BluetoothInfoScreen screen = Robolectric.buildActivity(BluetoothInfoScreen.class).setup().get();
        // No permission was granted, so the screen has requested one on start.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // Answers with all-granted results after granting on the shadow app. From then on, reads
        // of the headset succeed.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        runFor(100);
        String devices = screen.getBinding().deviceListText.getText().toString();
        // The headset line appears only if the screen read the devices again after the grant.
        assertTrue(devices, devices.contains("Device: Headset, 00:11:22:33:44:55, "));
    }
}

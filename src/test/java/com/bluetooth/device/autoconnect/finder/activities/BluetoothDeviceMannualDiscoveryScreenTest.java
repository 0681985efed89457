/*
 * Drives BluetoothDeviceMannualDiscoveryScreen against Robolectric's shadow Bluetooth adapter,
 * with prefs reset and the network offline at the start of each test. open starts the screen with
 * a user_selection extra. found broadcasts ACTION_FOUND for a device, and state flips the adapter
 * and broadcasts ACTION_STATE_CHANGED; each then runs the looper for 100 ms so receivers respond.
 * The tests cover the permission request before discovery, the on/off banner, the found list, a
 * socket connection and the toolbar buttons. The first test ends by destroying the screen to check
 * that the socket is closed and its receivers are gone.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.nextStarted;
import static testsupport.TestSupport.offline;
import static testsupport.TestSupport.runFor;
import static testsupport.TestSupport.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.ParcelUuid;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.device.autoconnect.finder.R;
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

/** Manual discovery: permissions, turning Bluetooth on, scanning, the found list, connecting, the banner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the found list shows both rows
public class BluetoothDeviceMannualDiscoveryScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The screen reads this same default adapter, so the enabled and discovery state set here is
     * what it sees.
     */
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    @Test
    public void findsAsksPermissionsTurnsBluetoothOnListsFoundDevicesAndConnects() throws IOException {
        freshPrefs();
        offline();
        shadowOf(adapter).setEnabled(true);
        // The speaker selection decides the subtitle checked next; the smartwatch test checks its
        // own subtitle the same way.
        ActivityController<BluetoothDeviceMannualDiscoveryScreen> controller = open("speaker");
        BluetoothDeviceMannualDiscoveryScreen screen = controller.get();
        assertEquals(screen.getString(R.string.bt_speaker_subtitle), text(screen, R.id.subtitle_text));
        assertBanner(screen, true);

        screen.findViewById(R.id.enabled_container).performClick();
        // Clicking the on banner requests the scan, connect and fine location permissions.
        // Discovery stays off until the request is answered.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)));
        assertFalse(adapter.isDiscovering());
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // PERMISSION_GRANTED is 0, so a fresh int array reports every permission as granted. The
        // shadow app grants them too, so later permission checks agree with this result.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        runFor(100);
        assertTrue(adapter.isDiscovering());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scanning_view).getVisibility());

        screen.findViewById(R.id.connect_button).performClick();
        // Connect with no row selected shows an error toast instead of connecting.
        assertEquals("Error\n" + screen.getString(R.string.bt_device_not_selected), ShadowToast.getTextOfLatestToast());

        // Bluetooth goes off: the banner offers to turn it on, which asks the system and scans again.
        adapter.cancelDiscovery();
        // Discovery is cancelled before Bluetooth goes off, so the later isDiscovering check
        // passes only if the screen starts a new scan.
        state(false);
        assertBanner(screen, false);
        screen.findViewById(R.id.disabled_container).performClick();
        runFor(100);
        // The off banner starts ACTION_REQUEST_ENABLE for a result rather than switching the
        // adapter on itself.
        Intent enable = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        state(true);
        assertBanner(screen, true);
        // RESULT_OK arrives after the adapter is on. Discovery is checked only after 3100 ms of
        // looper time.
        shadowOf(screen).receiveResult(enable, Activity.RESULT_OK, null);
        runFor(3100);
        assertTrue(adapter.isDiscovering());

        // Each device found is listed once.
        BluetoothDevice headset = found("00:11:22:33:44:55", "Headset");
        // A device with no name is listed by its address, as the second row's check shows.
        found("66:77:88:99:AA:BB", null);
        RecyclerView list = screen.findViewById(R.id.device_recycler);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Two broadcasts give two rows. The phone-sized qualifier lets both rows be laid out, so
        // getChildAt(1) exists.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Headset", ((TextView) list.getChildAt(0).findViewById(R.id.image_title_text)).getText().toString());
        assertEquals("66:77:88:99:AA:BB", ((TextView) list.getChildAt(1).findViewById(R.id.image_title_text)).getText().toString());

        // The headset advertises this one UUID. A socket for it is created before the click, so
        // the test can watch that socket connect.
        ParcelUuid serial = ParcelUuid.fromString("00001101-0000-1000-8000-00805f9b34fb");
        shadowOf(headset).setUuids(new ParcelUuid[] {serial});
        BluetoothSocket socket = headset.createRfcommSocketToServiceRecord(serial.getUuid());
        list.getChildAt(0).performClick();
        screen.findViewById(R.id.connect_button).performClick();
        // Waits on the socket's state instead of a fixed amount of looper time.
        waitFor(socket::isConnected);
        runFor(2100);
        // After 2100 ms the latest toast reports the connection as already running, and the socket
        // is still open.
        assertEquals("Info\nConnection is already running", ShadowToast.getTextOfLatestToast());
        assertTrue("the connection stays open", socket.isConnected());

        // Destroying the screen must close the socket and leave no receiver registered for its
        // context.
        controller.pause().stop().destroy();
        assertFalse(socket.isConnected());
        assertFalse(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.getContext() == screen.getBaseContext()));
    }

    @Test
    public void scanAgainWaitsForTheScanPermission() {
        freshPrefs();
        offline();
        shadowOf(adapter).setEnabled(true);
        BluetoothDeviceMannualDiscoveryScreen screen = open("headphone").get();
        // Exit opens a dialog whose yes button scans again. With no permission granted, the screen
        // asks for it instead of discovering.
        screen.findViewById(R.id.exit_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
        runFor(100);
        assertFalse("no discovery without the scan permission", adapter.isDiscovering());
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        runFor(100);
        assertTrue(adapter.isDiscovering());
    }

    @Test
    public void settingsPremiumAndBackButtons() {
        freshPrefs();
        offline();
        BluetoothDeviceMannualDiscoveryScreen screen = open("smartwatch").get();
        assertEquals(screen.getString(R.string.bt_smartwatch_subtitle), text(screen, R.id.subtitle_text));
        screen.findViewById(R.id.settings_button).performClick();
        // Each click is checked against the next started intent in turn.
        assertEquals(BluetoothSettingScreen.class.getName(), nextStarted().getComponent().getClassName());
        screen.findViewById(R.id.premium_icon).performClick();
        assertEquals(PremiumScreen.class.getName(), nextStarted().getComponent().getClassName());
        screen.findViewById(R.id.back_button).performClick();
        runFor(100);
        assertTrue(screen.isFinishing());
    }

    /**
     * setup runs create, start and resume and makes the activity visible, so clicks work right
     * after open.
     */
    private ActivityController<BluetoothDeviceMannualDiscoveryScreen> open(String selection) {
        Intent intent = new Intent(app, BluetoothDeviceMannualDiscoveryScreen.class).putExtra("user_selection", selection);
        return Robolectric.buildActivity(BluetoothDeviceMannualDiscoveryScreen.class, intent).setup();
    }

    private BluetoothDevice found(String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        // Sent through the application, so a receiver the screen registered for ACTION_FOUND gets
        // it; the 100 ms run delivers it.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        runFor(100);
        return device;
    }

    private void state(boolean on) {
        shadowOf(adapter).setEnabled(on);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, on ? BluetoothAdapter.STATE_ON : BluetoothAdapter.STATE_OFF));
        runFor(100);
    }

    private static void assertBanner(Activity screen, boolean on) {
        // The two containers swap, so exactly one is VISIBLE, and the status text matches the
        // state.
        assertEquals(screen.getString(on ? R.string.bluetooth_on : R.string.bluetooth_off), text(screen, R.id.status_text));
        assertEquals(on ? View.VISIBLE : View.GONE, screen.findViewById(R.id.enabled_container).getVisibility());
        assertEquals(on ? View.GONE : View.VISIBLE, screen.findViewById(R.id.disabled_container).getVisibility());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

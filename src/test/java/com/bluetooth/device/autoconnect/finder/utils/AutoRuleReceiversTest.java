/*
 * Calls the onReceive of ChargerConnectionReceiver, IncomingCallReceiver and DockStateReceiver
 * directly with hand-built intents. Before each call it sets the shadow adapter's state, and
 * afterwards it reads the state back. Each test first runs without BLUETOOTH_CONNECT, then grants
 * it and checks that Bluetooth flips only when it is not already in the wanted state. Toast text
 * and shownToastCount tell which branch ran. The last test lowers SDK_INT to 30.
 */
package com.bluetooth.device.autoconnect.finder.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The auto rules' receivers: which broadcasts switch Bluetooth, and which leave it (permission, state, action). */
@RunWith(RobolectricTestRunner.class)
public class AutoRuleReceiversTest {
    /**
     * Robolectric gives each test a fresh application, so every test begins without
     * BLUETOOTH_CONNECT.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    /** Delivers the broadcast with Bluetooth first set to {@code on}; answers whether it is on after. */
    private boolean deliver(BroadcastReceiver receiver, boolean on, Intent intent) {
        shadowOf(adapter).setEnabled(on);
        // onReceive runs synchronously here, so the adapter state is read right after without
        // running the looper.
        receiver.onReceive(app, intent);
        return adapter.isEnabled();
    }

    private static Intent dock(int state) {
        return new Intent(Intent.ACTION_DOCK_EVENT).putExtra(Intent.EXTRA_DOCK_STATE, state);
    }

    private static Intent phone(String state) {
        return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
    }

    @Test
    public void chargerPlugTurnsOnUnplugTurnsOffOnlyWithConnectAndWhenNeeded() {
        ChargerConnectionReceiver r = new ChargerConnectionReceiver();
        Intent plug = new Intent(Intent.ACTION_POWER_CONNECTED);
        Intent unplug = new Intent(Intent.ACTION_POWER_DISCONNECTED);
        // Without BLUETOOTH_CONNECT, plugging in leaves Bluetooth off and toasts the missing
        // permission, and unplugging leaves Bluetooth on.
        assertFalse(deliver(r, false, plug));
        assertEquals("Bluetooth permission missing", ShadowToast.getTextOfLatestToast());
        assertTrue(deliver(r, true, unplug));

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        assertTrue(deliver(r, false, plug));
        assertEquals("Turning on Bluetooth", ShadowToast.getTextOfLatestToast());
        assertFalse(deliver(r, true, unplug));
        assertEquals("Turning off Bluetooth", ShadowToast.getTextOfLatestToast());
        // From here, each delivery either already matches the wanted state or carries another
        // action (or none), and none of them may add a toast.
        int toasts = ShadowToast.shownToastCount();
        assertTrue(deliver(r, true, plug));
        assertFalse(deliver(r, false, unplug));
        assertFalse(deliver(r, false, new Intent(Intent.ACTION_BATTERY_LOW)));
        assertFalse(deliver(r, false, new Intent()));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void ringingTurnsOnOnlyWithConnectAndNothingElseDoes() {
        IncomingCallReceiver r = new IncomingCallReceiver();
        assertFalse(deliver(r, false, phone(TelephonyManager.EXTRA_STATE_RINGING)));
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        assertTrue(deliver(r, false, phone(TelephonyManager.EXTRA_STATE_RINGING)));
        assertTrue(deliver(r, true, phone(TelephonyManager.EXTRA_STATE_RINGING)));
        assertFalse(deliver(r, false, phone(TelephonyManager.EXTRA_STATE_IDLE)));
        assertFalse(deliver(r, false, phone(TelephonyManager.EXTRA_STATE_OFFHOOK)));
        assertTrue(deliver(r, true, phone(TelephonyManager.EXTRA_STATE_IDLE)));
        // The receiver checks the action, not just the extra, so a ringing state on another
        // broadcast does nothing.
        assertFalse(deliver(r, false, new Intent(Intent.ACTION_POWER_CONNECTED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)));
    }

    @Test
    public void dockedTurnsOnUndockedTurnsOffOnlyWithConnectOtherStatesAreShown() {
        DockStateReceiver r = new DockStateReceiver();
        // Without the permission, neither undocking nor docking changes the adapter, and unlike
        // the charger receiver, no toast is shown.
        assertTrue(deliver(r, true, dock(Intent.EXTRA_DOCK_STATE_UNDOCKED)));
        assertFalse(deliver(r, false, dock(Intent.EXTRA_DOCK_STATE_DESK)));
        assertEquals(0, ShadowToast.shownToastCount());

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        assertTrue(deliver(r, false, dock(Intent.EXTRA_DOCK_STATE_CAR)));
        assertEquals("Turning on bluetooth", ShadowToast.getTextOfLatestToast());
        // A dock event with no state extra is handled as undocked and turns Bluetooth off.
        assertFalse(deliver(r, true, new Intent(Intent.ACTION_DOCK_EVENT)));
        assertEquals("Turning off bluetooth", ShadowToast.getTextOfLatestToast());
        assertTrue(deliver(r, true, dock(Intent.EXTRA_DOCK_STATE_DESK)));
        assertFalse(deliver(r, false, dock(Intent.EXTRA_DOCK_STATE_UNDOCKED)));
        // Docking when Bluetooth is already on and undocking when it is already off add no toast,
        // so the count stays at the two above.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(deliver(r, true, dock(Intent.EXTRA_DOCK_STATE_HE_DESK)));
        // A state other than undocked, desk or car leaves Bluetooth alone and toasts the raw state
        // value.
        assertEquals("Doc state: 4", ShadowToast.getTextOfLatestToast());
        assertTrue(deliver(r, true, new Intent(Intent.ACTION_POWER_DISCONNECTED)));
        // A non-dock action shows nothing, leaving the count at three.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void beforeAndroid12DockingAndRingingSwitchBluetoothWithNoConnectPermissionToAsk() {
        int sdk = Build.VERSION.SDK_INT;
        // No permission is granted in this test, yet at level 30 both receivers switch Bluetooth.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            assertTrue(deliver(new DockStateReceiver(), false, dock(Intent.EXTRA_DOCK_STATE_DESK)));
            assertFalse(deliver(new DockStateReceiver(), true, dock(Intent.EXTRA_DOCK_STATE_UNDOCKED)));
            assertTrue(deliver(new IncomingCallReceiver(), false, phone(TelephonyManager.EXTRA_STATE_RINGING)));
        } finally {
            // SDK_INT is a static field, so it is restored in finally even when an assertion
            // fails, keeping the real level for later tests.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}

/*
 * Checks the call, charger and dock rule screens. On each, three mutually exclusive switches
 * choose a mode that is stored in the preferences, and system broadcasts then turn Bluetooth on or
 * off as that mode says. The call screen is reached from the main screen's controls tab, after a
 * dialog and the phone state permission. The charger and dock screens are opened directly and send
 * the user to the premium screen until handInPurchase is called. storeUnpaid runs after every
 * test, so each one starts with its paywall expectations intact.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.handInPurchase;
import static testsupport.TestSupport.nextStarted;
import static testsupport.TestSupport.offline;
import static testsupport.TestSupport.runFor;
import static testsupport.TestSupport.start;
import static testsupport.TestSupport.storeUnpaid;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.CompoundButton;

import app.core.AppPreferences;
import com.bluetooth.device.autoconnect.finder.R;
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

/** The rule screens: exclusive switches store the mode; an "on" mode lets the system broadcast switch Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class ControlDetailingScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Each test assigns this from freshPrefs; choose reads the stored mode from it through method
     * references.
     */
    private AppPreferences prefs;

    @After
    public void unpaid() {
        storeUnpaid();
    }

    /** Chooses a mode: its switch alone is on and the mode is stored. */
    private static void choose(CompoundButton[] switches, int which, String mode, Supplier<String> stored) {
        switches[which].performClick();
        // Exactly one switch may be on. For example, with which = 2 the switches must read false,
        // false, true.
        for (int j = 0; j < switches.length; j++) assertEquals(j == which, switches[j].isChecked());
        assertEquals(mode, stored.get());
    }

    /** Sends the broadcast with Bluetooth first set to {@code on}; answers whether it is on after. */
    private boolean broadcast(boolean on, Intent intent) {
        // Bluetooth is put into a known state first, so the returned value shows only what the
        // broadcast changed.
        shadowOf(adapter).setEnabled(on);
        app.sendBroadcast(intent);
        // The broadcast and any reaction to it get 100 ms of run time before the state is read.
        runFor(100);
        return adapter.isEnabled();
    }

    @Test
    public void callScreenOpensAfterThePhonePermissionAndRingingTurnsBluetoothOn() {
        prefs = freshPrefs();
        offline();
        // Notification and connect permissions are granted up front, so the phone state permission
        // is the one the call control has left to request.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.BLUETOOTH_CONNECT);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBinding().tabControls.performClick();
        runFor(400);
        main.findViewById(R.id.callControl).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.dialogAllow).performClick();
        assertFalse(ask.isShowing());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Allowing in the dialog requests READ_PHONE_STATE. The test grants it in the shadow and
        // reports the result as 0, PERMISSION_GRANTED, and the main screen then starts the call
        // screen.
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        runFor(100);
        // start launches the activity the main screen has just started, which is used here as the
        // call screen.
        ActivityController<ControlDetailingScreenCall> controller = start(nextStarted());
        var b = controller.get().getBinding();

        CompoundButton[] modes = {b.firstSwitch, b.secondSwitch, b.thirdSwitch};
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        // Incomingcallon and AllignCall both turn Bluetooth on when a call rings, while CallNone
        // leaves it off.
        choose(modes, 2, "Incomingcallon", prefs::getCallSetting);
        assertTrue(broadcast(false, ringing));
        choose(modes, 1, "CallNone", prefs::getCallSetting);
        assertFalse(broadcast(false, ringing));
        choose(modes, 0, "AllignCall", prefs::getCallSetting);
        assertTrue(broadcast(false, ringing));

        // Once the call screen is destroyed, a ringing call must no longer turn Bluetooth on.
        controller.pause().stop().destroy();
        assertFalse(broadcast(false, ringing));
    }

    @Test
    public void chargerScreenKeepsItsPaywallAndWhenPaidPowerSwitchesBluetooth() {
        prefs = freshPrefs();
        offline();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        Intent open = new Intent(app, ControlDetailingScreenCharger.class);
        // Opening twice while unpaid must redirect to the premium screen each time, not only the
        // first time.
        for (int i = 0; i < 2; i++) {
            start(open).pause().stop().destroy();
            assertEquals(PremiumScreen.class.getName(), nextStarted().getComponent().getClassName());
        }
        handInPurchase();
        var b = ((ControlDetailingScreenCharger) start(open).get()).getBinding();
        // After the purchase, opening the screen starts no further activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        CompoundButton[] modes = {b.firstSwitch, b.secondSwitch, b.thirdSwitch};
        Intent plug = new Intent(Intent.ACTION_POWER_CONNECTED);
        Intent unplug = new Intent(Intent.ACTION_POWER_DISCONNECTED);
        // With ChargerTurnOn, plugging in turns Bluetooth on and unplugging turns it off.
        // ChargerNone leaves it off on plug-in. ChargerTurnOnTurnOff behaves like ChargerTurnOn in
        // these two steps.
        choose(modes, 1, "ChargerTurnOn", prefs::getChargerSetting);
        assertTrue(broadcast(false, plug));
        assertFalse(broadcast(true, unplug));
        choose(modes, 2, "ChargerNone", prefs::getChargerSetting);
        assertFalse(broadcast(false, plug));
        choose(modes, 0, "ChargerTurnOnTurnOff", prefs::getChargerSetting);
        assertTrue(broadcast(false, plug));
        assertFalse(broadcast(true, unplug));

        // The fourth opening must restore the stored ChargerTurnOnTurnOff mode on the first
        // switch.
        b = ((ControlDetailingScreenCharger) start(open).get()).getBinding();
        assertTrue(b.firstSwitch.isChecked());
    }

    @Test
    public void dockScreenAsksConnectKeepsItsPaywallAndWhenPaidDockEventsSwitchBluetooth() {
        prefs = freshPrefs();
        offline();
        Intent open = new Intent(app, ControlDetailingScreenDock.class);
        // The first opening while unpaid both redirects to the premium screen and requests
        // BLUETOOTH_CONNECT with request code 101. A granted result then shows a confirmation
        // toast.
        ControlDetailingScreenDock first = (ControlDetailingScreenDock) start(open).get();
        assertEquals(PremiumScreen.class.getName(), nextStarted().getComponent().getClassName());
        ShadowActivity.PermissionsRequest asked = shadowOf(first).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, asked.requestedPermissions[0]);
        first.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{0});
        assertEquals("Bluetooth permission granted", ShadowToast.getTextOfLatestToast());

        // Granting the permission and clearing earlier starts means the null check after the paid
        // opening sees only what that opening starts.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app).clearNextStartedActivities();
        handInPurchase();
        var b = ((ControlDetailingScreenDock) start(open).get()).getBinding();
        assertNull(shadowOf(app).getNextStartedActivity());
        CompoundButton[] modes = {b.firstSwitch, b.secondSwitch, b.thirdSwitch};
        Intent docked = new Intent(Intent.ACTION_DOCK_EVENT).putExtra(Intent.EXTRA_DOCK_STATE, Intent.EXTRA_DOCK_STATE_DESK);
        // Dock state 0 is EXTRA_DOCK_STATE_UNDOCKED.
        Intent undocked = new Intent(Intent.ACTION_DOCK_EVENT).putExtra(Intent.EXTRA_DOCK_STATE, 0);
        // With DockedOn, a desk dock turns Bluetooth on and undocking turns it off. DockNone
        // leaves it on when undocked. DockedTurnOnTurnOff turns it on at a desk dock.
        choose(modes, 1, "DockedOn", prefs::getDockSetting);
        assertTrue(broadcast(false, docked));
        assertFalse(broadcast(true, undocked));
        choose(modes, 2, "DockNone", prefs::getDockSetting);
        assertTrue(broadcast(true, undocked));
        choose(modes, 0, "DockedTurnOnTurnOff", prefs::getDockSetting);
        assertTrue(broadcast(false, docked));
        // A low-end desk dock event with Bluetooth already on leaves it on, and the screen toasts
        // the numeric dock state it received.
        assertTrue(broadcast(true, new Intent(docked).putExtra(Intent.EXTRA_DOCK_STATE, Intent.EXTRA_DOCK_STATE_LE_DESK)));
        assertEquals("Doc state: 3", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Exercises the main screen: bottom tab switching through an interstitial gate that counts user
 * actions, back leading home and then to an exit dialog, and the Bluetooth status text following
 * adapter broadcasts. It also covers the Bluetooth button's permission and enable flow, the two
 * home layout variants and their cards, and the first-launch notification request. Most tests
 * start through a helper that stays offline and grants notification permission up front. The
 * purchase state is reset after each test.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.handInPurchase;
import static testsupport.TestSupport.nextStarted;
import static testsupport.TestSupport.offline;
import static testsupport.TestSupport.runFor;
import static testsupport.TestSupport.storeUnpaid;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.navigation.Navigation;

import app.core.AppPreferences;
import app.core.BluetoothStateReceiver;
import com.bluetooth.device.autoconnect.finder.R;
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen;
import com.bluetooth.device.autoconnect.finder.utils.BluetoothReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The home shell: tabs, Bluetooth status, home cards and top buttons, back/exit, start-up side jobs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The shared Robolectric application, used to send broadcasts, grant permissions and inspect
     * registered receivers.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Set by startMain or directly by a test; it holds the preferences the running activity reads.
     */
    private AppPreferences prefs;

    @After
    public void unpaid() {
        storeUnpaid();
    }

    /** Offline, so the interstitial gate answers at once; each gate pass counts a user action. */
    private ActivityController<MainActivity> startMain() {
        // The user action counter read later begins at 0 here: four gated taps bring it to 4, and
        // setActionCounter's value is not what getUserActionCounter returns.
        prefs = freshPrefs();
        prefs.setActionCounter(100);
        offline();
        // Granting notification permission up front stops the activity from asking for it, so the
        // last permission request a test sees is its own.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static int destination(MainActivity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId();
    }

    /**
     * Checks the nav destination, the toolbar title and the selected label colour. It also checks
     * that the Bluetooth button is visible only on the home tab and gone on the others.
     */
    private void assertTab(MainActivity main, int destination, int title, View label) {
        assertEquals(destination, destination(main));
        assertEquals(main.getString(title), main.getBinding().toolbarTitle.getText().toString());
        assertEquals(main.getColor(R.color.tab_selected), ((android.widget.TextView) label).getCurrentTextColor());
        assertEquals(destination == R.id.home_fragment ? View.VISIBLE : View.GONE,
                main.getBinding().btnBluetooth.getVisibility());
    }

    @Test
    public void tabsSwitchAfterTheGateAndBackGoesHomeThenToTheExitDialog() {
        MainActivity main = startMain().get();
        var b = main.getBinding();
        assertTab(main, R.id.home_fragment, R.string.title_home, b.labelHome);
        int[][] tabs = {{R.id.events_fragment, R.string.title_events}, {R.id.controls_fragment, R.string.title_controls},
                {R.id.advanced_fragment, R.string.title_advanced}};
        View[] tabViews = {b.tabEvents, b.tabControls, b.tabAdvanced};
        View[] labels = {b.labelEvents, b.labelControls, b.labelAdvanced};
        // Each tab's first tap passes the gate and adds one action; a second tap on the
        // already-selected tab leaves the count unchanged.
        for (int i = 0; i < 3; i++) {
            int before = prefs.getUserActionCounter();
            tabViews[i].performClick();
            runFor(400);
            assertEquals(before + 1, prefs.getUserActionCounter());
            assertTab(main, tabs[i][0], tabs[i][1], labels[i]);
            assertEquals(main.getColor(R.color.tab_unselected), b.labelHome.getCurrentTextColor());
            tabViews[i].performClick();
            runFor(400);
            assertEquals(before + 1, prefs.getUserActionCounter());
        }

        // Back from the last tab returns straight to home, not through the earlier tabs.
        main.onBackPressed();
        runFor(100);
        assertTab(main, R.id.home_fragment, R.string.title_home, b.labelHome);
        // Tapping home counts as well: three tab switches plus home give 4.
        b.tabHome.performClick();
        runFor(400);
        assertEquals(4, prefs.getUserActionCounter());

        // Back on the home tab shows the exit dialog with its overlay instead of finishing the
        // screen.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(View.VISIBLE, b.exitOverlay.getVisibility());
        // Tapping the dialog body dismisses it and hides the overlay, and the activity keeps
        // running.
        exit.findViewById(R.id.body_layout).performClick();
        runFor(100);
        assertFalse(exit.isShowing());
        assertEquals(View.GONE, b.exitOverlay.getVisibility());
        assertFalse(main.isFinishing());
    }

    @Test
    public void bluetoothStatusFollowsTheAdapterAndTheButtonAsksThenActs() {
        // Disabled before launch, so the first status text reads "off".
        shadowOf(adapter).setEnabled(false);
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        var b = main.getBinding();
        assertEquals(main.getString(R.string.bluetooth_off), b.bluetoothStatusText.getText().toString());
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        runFor(100);
        assertEquals(main.getString(R.string.bluetooth_on), b.bluetoothStatusText.getText().toString());
        // TURNING_OFF leaves the text at "on"; only STATE_OFF switches it back.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF));
        runFor(100);
        assertEquals(main.getString(R.string.bluetooth_on), b.bluetoothStatusText.getText().toString());
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        runFor(100);
        assertEquals(main.getString(R.string.bluetooth_off), b.bluetoothStatusText.getText().toString());

        // Without the scan, connect and fine location permissions, the button asks for all three
        // at once and in this order.
        b.btnBluetooth.performClick();
        runFor(100);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        String[] needed = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION};
        assertEquals(Arrays.asList(needed), Arrays.asList(asked.requestedPermissions));
        // A -1 is PackageManager.PERMISSION_DENIED for each permission, which leads to the denial
        // toast.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1, -1});
        runFor(100);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(main.getString(R.string.permission_denied)));

        shadowOf(app).grantPermissions(needed);
        shadowOf(adapter).setEnabled(true);
        // Clears earlier starts so that nextStarted returns the start caused by the next tap.
        shadowOf(app).clearNextStartedActivities();
        // With permissions held and the adapter on, the button shows a toast and opens system
        // Bluetooth settings. With the adapter off, it asks the system to enable Bluetooth.
        b.btnBluetooth.performClick();
        runFor(100);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Bluetooth is already on"));
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, nextStarted().getAction());
        shadowOf(adapter).setEnabled(false);
        b.btnBluetooth.performClick();
        runFor(100);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, nextStarted().getAction());

        // Two Bluetooth receivers are registered while running, and both are unregistered when the
        // activity is destroyed.
        assertEquals(2, receivers());
        controller.pause().stop().destroy();
        assertEquals(0, receivers());
    }

    /**
     * Counts only receivers of the two Bluetooth receiver classes, ignoring any others the app
     * registers.
     */
    private int receivers() {
        int n = 0;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver r = w.getBroadcastReceiver();
            if (r instanceof BluetoothReceiver || r instanceof BluetoothStateReceiver) n++;
        }
        return n;
    }

    @Test
    public void homeCardsAndTopButtonsOpenTheirScreensAndAPurchaseHidesPremium() {
        MainActivity main = startMain().get();
        var b = main.getBinding();
        // Fresh prefs give variant A of the home layout, with the premium button visible.
        assertEquals(View.VISIBLE, b.homeLayoutVariantA.getVisibility());
        assertEquals(View.GONE, b.homeLayoutVariantB.getVisibility());
        assertEquals(View.VISIBLE, b.btnPremium.getVisibility());
        // Each clicked view is paired by index with the screen it must start.
        View[] clicks = {b.manualConnectCardAlt, b.pairedDevicesCardAlt, b.findDevicesCard, b.btnDrawer, b.btnSettings,
                b.btnPremium};
        Class<?>[] screens = {MannualConnectScreen.class, BluetoothPairedDevicesDiscovery.class,
                BluetoothDeviceMannualDiscoveryScreen.class, MenuDrawerScreen.class, BluetoothSettingScreen.class,
                PremiumScreen.class};
        for (int i = 0; i < clicks.length; i++) {
            clicks[i].performClick();
            runFor(100);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // A purchase hides the premium button on the live activity without recreating it.
        handInPurchase();
        assertEquals(View.GONE, b.btnPremium.getVisibility());

        // A home-screen test value of 0 selects variant B. The purchase is still in place, so
        // premium stays hidden in the new activity too.
        prefs.setHomeScreenTest(0);
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        var o = other.getBinding();
        assertEquals(View.GONE, o.homeLayoutVariantA.getVisibility());
        assertEquals(View.VISIBLE, o.homeLayoutVariantB.getVisibility());
        assertEquals(View.GONE, o.btnPremium.getVisibility());
        // Variant B uses its own cards, not the "Alt" cards of variant A, to open the same two
        // screens.
        o.manualConnectCard.performClick();
        assertEquals(MannualConnectScreen.class.getName(), nextStarted().getComponent().getClassName());
        o.pairedDevicesCard.performClick();
        assertEquals(BluetoothPairedDevicesDiscovery.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void notificationRequestAndTheSecondLaunchReviewRunWithoutHarm() {
        // Notification permission is not granted here, so the first launch requests it.
        prefs = freshPrefs();
        offline();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(first).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS), Arrays.asList(asked.requestedPermissions));
        // Denying it still marks the next open as a second launch.
        first.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        runFor(300);
        assertTrue(prefs.isSecondTimeAppOpen());

        // The second launch takes the second-open path; after 1000 ms it is still running and on
        // the home tab.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        runFor(1000);
        assertFalse(second.get().isFinishing());
        assertEquals(R.id.home_fragment, destination(second.get()));
    }
}

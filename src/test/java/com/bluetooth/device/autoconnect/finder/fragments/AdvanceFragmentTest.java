/*
 * Walks the Advanced tab of MainActivity by clicking its rows in turn: Bluetooth info behind a
 * runtime permission request, the apps list, six dialog open and close pairs, and the notification
 * ringtone picker. Navigation is read from the queue of started Intents, so each expected screen
 * is taken in the order its row was clicked. The action counter is set to 100 and the test runs
 * offline, the case in which the interstitial gate answers at once, so each row navigates before
 * the next click.
 */
package com.bluetooth.device.autoconnect.finder.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.nextStarted;
import static testsupport.TestSupport.offline;
import static testsupport.TestSupport.runFor;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.RingtoneManager;

import com.bluetooth.device.autoconnect.finder.R;
import com.bluetooth.device.autoconnect.finder.activities.BluetoothInfoScreen;
import com.bluetooth.device.autoconnect.finder.activities.BluetoothListApps;
import com.bluetooth.device.autoconnect.finder.activities.MainActivity;
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The Advanced tab: info and apps screens behind permissions and the gate, info dialogs, ringtone picker, paywall. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceFragmentTest {

    @Test
    public void rowsOpenTheirScreensDialogsAndPicker() {
        Application app = RuntimeEnvironment.getApplication();
        freshPrefs().setActionCounter(100);
        offline();
        // Granted before setup, so the notification permission is not among the requests the
        // activity makes.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getBinding().tabAdvanced.performClick();
        // Lets the switch to the Advanced tab finish before its views are looked up from the
        // activity.
        runFor(400);

        main.findViewById(R.id.layoutBluetoothInfo).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION), Arrays.asList(asked.requestedPermissions));
        // Answers the request with 0, PackageManager.PERMISSION_GRANTED, for all three
        // permissions; runFor(100) then lets the info screen start.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0, 0});
        runFor(100);
        assertEquals(BluetoothInfoScreen.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.layoutBluetoothApps).performClick();
        assertEquals(BluetoothListApps.class.getName(), nextStarted().getComponent().getClassName());

        // Each pair is a row that opens a dialog and the control that must close it; the retry and
        // restart rows appear twice so their close icons are checked too. Only the last button,
        // the premium one, navigates, so a single PremiumScreen Intent follows the loop.
        int[][] dialogs = {{R.id.layoutRetryAfter, R.id.btnRetryAfterOk}, {R.id.layoutDeviceTimeOut, R.id.btnDeviceTimeOutOk},
                {R.id.layoutOngoingConnect, R.id.btnOngoingConnectOk}, {R.id.layoutRetryAfter, R.id.imgClose},
                {R.id.layoutRestartCount, R.id.imgClose}, {R.id.layoutRestartCount, R.id.btnRestartCountPremium}};
        for (int[] row : dialogs) {
            main.findViewById(row[0]).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(row[1]).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(PremiumScreen.class.getName(), nextStarted().getComponent().getClassName());

        main.findViewById(R.id.layoutNotification).performClick();
        Intent picker = nextStarted();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        // The -1 default makes a missing ringtone type fail the check instead of passing by
        // chance.
        assertEquals(RingtoneManager.TYPE_NOTIFICATION, picker.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, -1));
    }
}

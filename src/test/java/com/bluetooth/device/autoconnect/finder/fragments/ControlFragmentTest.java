/*
 * Walks the Controls tab: the dock, charger and call rows each start their ControlDetailingScreen,
 * which is then built from that same Intent with start() and has one switch flipped. Pausing and
 * resuming MainActivity makes the tab show the stored modes, and each status text must match the
 * mode its switch chose. The auto-off row's dialog is then opened twice, closed once by its close
 * button and once by the turn-off row.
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
import static testsupport.TestSupport.start;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bluetooth.device.autoconnect.finder.R;
import com.bluetooth.device.autoconnect.finder.activities.ControlDetailingScreenCall;
import com.bluetooth.device.autoconnect.finder.activities.ControlDetailingScreenCharger;
import com.bluetooth.device.autoconnect.finder.activities.ControlDetailingScreenDock;
import com.bluetooth.device.autoconnect.finder.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The Controls tab: its rows open the rule screens, whose stored modes show on return; the auto-off dialog. */
@RunWith(RobolectricTestRunner.class)
public class ControlFragmentTest {

    @Test
    public void rowsOpenTheRuleScreensAndShowTheirModesOnReturn() {
        Application app = RuntimeEnvironment.getApplication();
        freshPrefs();
        offline();
        // Granted before the activities are built, so the rule screens run with these permissions
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.BLUETOOTH_CONNECT);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.getBinding().tabControls.performClick();
        runFor(400);

        main.findViewById(R.id.dockControl).performClick();
        Intent dock = nextStarted();
        assertEquals(ControlDetailingScreenDock.class.getName(), dock.getComponent().getClassName());
        // Which switch is flipped picks the mode: the second for dock, the first for charger, the
        // third for call, giving the three texts asserted below.
        ControlDetailingScreenDock dockScreen = (ControlDetailingScreenDock) start(dock).get();
        dockScreen.getBinding().secondSwitch.performClick();
        main.findViewById(R.id.chargerControl).performClick();
        ControlDetailingScreenCharger charger = (ControlDetailingScreenCharger) start(nextStarted()).get();
        charger.getBinding().firstSwitch.performClick();
        main.findViewById(R.id.callControl).performClick();
        ControlDetailingScreenCall call = (ControlDetailingScreenCall) start(nextStarted()).get();
        call.getBinding().thirdSwitch.performClick();

        // Pause and resume rather than recreating, so the texts must come from a refresh on
        // resume, not from building the fragment again.
        controller.pause().resume();
        assertEquals("On dock connection", ((TextView) main.findViewById(R.id.dockStatusText)).getText().toString());
        assertEquals("On charger connect/disconnect",
                ((TextView) main.findViewById(R.id.chargerStatusText)).getText().toString());
        assertEquals("On incoming call", ((TextView) main.findViewById(R.id.callStatusText)).getText().toString());

        // Both ways of leaving must close the dialog, and each pass reopens it from the row first.
        for (int button : new int[]{R.id.btnClose, R.id.layoutTurnOffBt}) {
            main.findViewById(R.id.autoBtOffControl).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
    }
}

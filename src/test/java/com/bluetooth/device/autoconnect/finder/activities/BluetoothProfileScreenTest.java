/*
 * Checks that each of the six profile switches writes its own preference, and that a second screen
 * reads those values back into its switches. The helpers use the same order for switches and
 * preferences (media, call, health, input devices, networking, phone book), so array positions
 * line up between them. Back then finishes the screen.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.offline;
import static testsupport.TestSupport.runFor;

import app.core.AppPreferences;

import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import databinding.BluetoothProfileBinding;

/** Profiles: each of the six switches stores its preference, and a new screen shows them again; back. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothProfileScreenTest {

    @Test
    public void switchesStoreTheirPreferencesAndShowThemAgain() {
        AppPreferences prefs = freshPrefs();
        offline();
        BluetoothProfileScreen screen = Robolectric.buildActivity(BluetoothProfileScreen.class).setup().get();
        SwitchButton[] switches = switches(screen.getBinding());
        // With fresh preferences, every profile starts off.
        assertArrayEquals(new boolean[6], stored(prefs));
        // Clicking indices 0, 2 and 4 turns on media, health and networking, which gives the
        // alternating pattern asserted next.
        for (int i = 0; i < switches.length; i += 2) {
            switches[i].performClick();
        }
        assertArrayEquals(new boolean[] {true, false, true, false, true, false}, stored(prefs));

        // A new instance must load the stored values and show the same pattern on its switches.
        BluetoothProfileScreen again = Robolectric.buildActivity(BluetoothProfileScreen.class).setup().get();
        switches = switches(again.getBinding());
        assertArrayEquals(new boolean[] {true, false, true, false, true, false}, checked(switches));
        // Toggling media off and call on changes only the first two stored values: true, false
        // becomes false, true, and the rest stay as they were.
        switches[0].performClick();
        switches[1].performClick();
        assertArrayEquals(new boolean[] {false, true, true, false, true, false}, stored(prefs));

        again.getBinding().backButton.performClick();
        runFor(100);
        assertTrue(again.isFinishing());
    }

    /**
     * Must list the switches in the same order as stored() lists the preferences, entry by entry.
     */
    private static SwitchButton[] switches(BluetoothProfileBinding b) {
        return new SwitchButton[] {b.mediaAudioSwitch, b.callAudioSwitch, b.healthSwitch, b.inputDevicesSwitch,
            b.networkingSwitch, b.phoneBookSwitch};
    }

    private static boolean[] checked(SwitchButton[] switches) {
        boolean[] on = new boolean[switches.length];
        for (int i = 0; i < on.length; i++) {
            on[i] = switches[i].isChecked();
        }
        return on;
    }

    private static boolean[] stored(AppPreferences p) {
        return new boolean[] {p.isMediaProfile(), p.isCallProfile(), p.isHealthProfile(), p.isInputDeviceProfile(),
            p.isNetworkingProfile(), p.isPhonebookProfile()};
    }
}

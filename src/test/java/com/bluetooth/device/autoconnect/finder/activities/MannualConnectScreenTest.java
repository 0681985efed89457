/*
 * Checks the manual connect screen. Next with nothing chosen shows a message and goes nowhere.
 * Choosing one of four device types highlights only that option, and Next then opens the discovery
 * screen with the chosen type as the "user_selection" extra. The top bar opens settings and
 * premium, and its back icon finishes the screen.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.nextStarted;
import static testsupport.TestSupport.offline;
import static testsupport.TestSupport.runFor;

import android.content.Intent;
import android.view.View;

import com.bluetooth.device.autoconnect.finder.R;
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ui.binding.SectionGridBinding;

/** Manual connect: a chosen device type is highlighted and passed on by Next; the top bar buttons. */
@RunWith(RobolectricTestRunner.class)
public class MannualConnectScreenTest {

    @Test
    public void chosenTypeIsHighlightedAndNextOpensDiscoveryWithIt() {
        freshPrefs();
        offline();
        MannualConnectScreen screen = Robolectric.buildActivity(MannualConnectScreen.class).setup().get();
        SectionGridBinding b = screen.getBinding();

        // With no option chosen, Next only shows the no-selection toast.
        b.actionButton.performClick();
        assertEquals(screen.getString(R.string.bt_no_selection_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Options and type strings are parallel arrays; index i of one matches index i of the
        // other.
        View[] options = {b.sectionOne, b.sectionTwo, b.sectionThree, b.sectionFour};
        String[] types = {"headphone", "speaker", "carsystem", "smartwatch"};
        for (int i = 0; i < options.length; i++) {
            options[i].performClick();
            // After each tap, only the tapped option has the selected background and the other
            // three keep the plain one.
            for (int j = 0; j < options.length; j++) {
                assertEquals(types[i] + " chosen, option " + j,
                        i == j ? R.drawable.selected_option_background : R.drawable.option_background,
                        shadowOf(options[j].getBackground()).getCreatedFromResId());
            }
            // Next reuses the current choice, so each iteration passes the option tapped just
            // before it.
            b.actionButton.performClick();
            Intent next = nextStarted();
            assertEquals(BluetoothDeviceMannualDiscoveryScreen.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("user_selection"));
        }

        // iconSix opens settings, sectionFive opens the paywall, and iconOne finishes the screen.
        b.iconSix.performClick();
        assertEquals(BluetoothSettingScreen.class.getName(), nextStarted().getComponent().getClassName());
        b.sectionFive.performClick();
        assertEquals(PremiumScreen.class.getName(), nextStarted().getComponent().getClassName());
        b.iconOne.performClick();
        runFor(100);
        assertTrue(screen.isFinishing());
    }
}

/*
 * Checks the side menu. Each row starts its own intent: the language screen and user guide carry
 * "fromDrawer", the privacy policy and share go through a chooser, and rate and more apps open
 * market links. The version label is also checked. A second test covers the language-just-changed
 * flag: on resume the menu finishes, starts a fresh copy of itself and clears the flag, so the
 * fresh copy does not restart again.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.nextStarted;
import static testsupport.TestSupport.offline;
import static testsupport.TestSupport.start;

import android.content.Intent;
import android.view.ViewGroup;

import app.core.AppPreferences;
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen;
import com.bluetooth.device.autoconnect.finder.intromodule.OnboardingActivity2;
import com.bluetooth.device.autoconnect.finder.ui.binding.ActivityMenuDrawerBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The side menu: each row starts its intent, the version label, the one restart after a language change. */
@RunWith(RobolectricTestRunner.class)
public class MenuDrawerScreenTest {

    @Test
    public void rowsStartTheirIntentsAndTheVersionShows() {
        freshPrefs();
        offline();
        MenuDrawerScreen drawer = Robolectric.buildActivity(MenuDrawerScreen.class).setup().get();
        // Binds to the first child of the content view, which holds the menu layout, to reach the
        // row views.
        ActivityMenuDrawerBinding b = ActivityMenuDrawerBinding.bind(
                ((ViewGroup) drawer.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("Version 1.0", b.versionText.getText().toString());

        b.languageButton.performClick();
        Intent language = nextStarted();
        assertEquals(LocalizationScreen.class.getName(), language.getComponent().getClassName());
        assertEquals("fromDrawer", language.getStringExtra("from"));
        b.premiumButton.performClick();
        assertEquals(PremiumScreen.class.getName(), nextStarted().getComponent().getClassName());
        b.userGuideButton.performClick();
        Intent guide = nextStarted();
        assertEquals(OnboardingActivity2.class.getName(), guide.getComponent().getClassName());
        assertEquals("fromDrawer", guide.getStringExtra("from"));
        b.privacyPolicyButton.performClick();
        // The privacy and share taps start a chooser, so the real intent is read from the
        // chooser's EXTRA_INTENT.
        Intent privacy = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://appmaker.example/privacy_policy.html", privacy.getDataString());
        b.rateAppButton.performClick();
        // Rate opens the store details page for this app's own package.
        assertEquals("market://details?id=" + drawer.getPackageName(), nextStarted().getDataString());
        b.shareAppButton.performClick();
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(drawer.getPackageName()));
        b.moreAppsButton.performClick();
        // More apps opens a store search by publisher.
        assertTrue(nextStarted().getDataString().startsWith("market://search?q=pub:"));
    }

    @Test
    public void aLanguageChangeRestartsTheMenuOnce() {
        AppPreferences prefs = freshPrefs();
        offline();
        ActivityController<MenuDrawerScreen> controller = Robolectric.buildActivity(MenuDrawerScreen.class).setup();
        // A plain launch with the flag unset starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Setting the flag and then pausing and resuming triggers the restart; the check happens
        // on resume, not only at creation.
        prefs.setLangJustChanged(true);
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        Intent again = nextStarted();
        assertEquals(MenuDrawerScreen.class.getName(), again.getComponent().getClassName());
        assertFalse(prefs.isLangJustChanged());

        // The flag was cleared by the first restart, so the new menu stays open and starts
        // nothing.
        ActivityController<MenuDrawerScreen> restarted = start(again);
        assertFalse(restarted.get().isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}

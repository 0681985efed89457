/*
 * Counts the loadAttempts of the OpenAppAdManager held by the Application as the app moves between
 * foreground and background. foregroundOn builds a screen, lets it run, then pauses and stops it,
 * so each call is one foreground visit followed by a return to the background. The androidx
 * startup provider is set up by hand so its initializers run as they would in an app process. The
 * test then checks that the splash is skipped, that attempts stop at the remote cap, and that no
 * attempt is made with app-open ads off or after a purchase.
 */
package com.bluetooth.device.autoconnect.finder.adsutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.handInPurchase;
import static testsupport.TestSupport.runFor;
import static testsupport.TestSupport.storeUnpaid;

import android.app.Activity;
import android.provider.Settings;

import androidx.startup.InitializationProvider;

import app.core.AppPreferences;
import com.bluetooth.device.autoconnect.finder.AutoBlueToothApplication;
import com.bluetooth.device.autoconnect.finder.activities.OnBoardingActivity;
import com.bluetooth.device.autoconnect.finder.activities.WellComeScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The app-open manager the Application creates: an ad try each time the app comes to the foreground, when allowed. */
@RunWith(RobolectricTestRunner.class)
public class OpenAppAdManagerTest {

    @After
    public void unpaid() {
        storeUnpaid();
    }

    /** The app comes to the foreground on the given screen, stays a while, then goes to the background. */
    private static Activity foregroundOn(Class<? extends Activity> screen) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        // The waits after setup and after stop give any load or show time to settle before the
        // counters are read.
        runFor(1500);
        controller.pause().stop();
        runFor(1000);
        return controller.get();
    }

    @Test
    public void comingToTheForegroundTriesAnAppOpenAdWhenAllowedWithinItsCap() {
        AppPreferences prefs = freshPrefs();
        prefs.setOpenAppShowAd(true);
        // The cap of 2 is what the loop checks against with Math.min.
        prefs.setFirebaseOpenAppAdCounter(2);
        OpenAppAdManager manager = AutoBlueToothApplication.getInstance().getOpenAppAdManager();
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.bluetooth.device.autoconnect.finder.androidx-startup");

        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef"); // hashed by the splash's online path
        // A visit on the splash leaves loadAttempts at 0; the splash's own navigation is cleared
        // afterwards so the loop's null checks see only what the app-open path starts.
        foregroundOn(WellComeScreen.class);
        assertEquals("not on the splash", 0, manager.loadAttempts);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Visits 1, 2 and 3 give 1, 2 and 2 attempts; no ad ever shows here, so each visit leaves
        // the manager neither loading nor showing, the screen not finishing and nothing started.
        for (int attempt = 1; attempt <= 3; attempt++) {
            Activity screen = foregroundOn(OnBoardingActivity.class);
            assertEquals("capped at 2", Math.min(attempt, 2), manager.loadAttempts);
            assertFalse(manager.isLoadingAd || manager.isShowingAd);
            assertNull(ShadowDialog.getLatestDialog());
            assertFalse(screen.isFinishing());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }

        // The checks of 0 below rely on resetAd leaving loadAttempts at 0, so each one counts only
        // the visit just before it.
        manager.resetAd();
        prefs.setOpenAppShowAd(false);
        foregroundOn(OnBoardingActivity.class);
        assertEquals("app-open ads off", 0, manager.loadAttempts);
        prefs.setOpenAppShowAd(true);
        handInPurchase();
        foregroundOn(OnBoardingActivity.class);
        assertEquals("purchased", 0, manager.loadAttempts);
    }
}

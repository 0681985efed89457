package com.bluetooth.device.autoconnect.finder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.nextStarted;
import static testsupport.TestSupport.runFor;
import static testsupport.TestSupport.start;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import app.core.AppPreferences;
import com.bluetooth.device.autoconnect.finder.R;
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen;
import com.bluetooth.device.autoconnect.finder.intromodule.OnboardingActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher intent opens the splash, and the app routes on as a new user goes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent next(Class<?> screen) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Launcher → splash → paywall (from the splash) → Close → the full-screen ad step, which is started. */
    private static void launchAndCloseThePaywall() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), WellComeScreen.class);
        Robolectric.buildActivity(WellComeScreen.class, launcher).setup();
        Intent paywall = next(PremiumScreen.class);
        assertEquals("splash", paywall.getStringExtra("from"));
        Activity premium = start(paywall).get();
        runFor(100);
        premium.findViewById(R.id.close_button).performClick();
        start(next(FullscreenNativeAdActivity.class));
        runFor(3500); // its delay; the interstitial doesn't fill
    }

    @Test
    public void anUnpaidFirstRunGoesThroughPaywallAdStepAndOnboardingHomeAndTheNextStartSkipsOnboarding() {
        AppPreferences prefs = freshPrefs();
        // With a network the splash takes the online path, whose consent step hashes ANDROID_ID, as a device has.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        launchAndCloseThePaywall();
        Activity guide = start(next(OnboardingActivity2.class)).get();
        runFor(2000);
        guide.findViewById(R.id.btn_next).performClick();
        runFor(1000);
        assertFalse(prefs.isIntroDone());
        guide.findViewById(R.id.next_button).performClick();
        next(MainActivity.class);
        assertTrue(prefs.isIntroDone());

        launchAndCloseThePaywall();
        next(MainActivity.class);
    }
}

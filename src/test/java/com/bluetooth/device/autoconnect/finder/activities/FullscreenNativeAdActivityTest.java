/*
 * Checks that the full-screen native ad screen, with no ad to show, waits out a delay, starts one
 * next screen and finishes itself. The next screen depends on saved state: onboarding while the
 * intro is not done, the home screen once it is. One shared assertion therefore runs twice, with
 * the prefs changed in between.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.nextStarted;
import static testsupport.TestSupport.runFor;

import android.app.Activity;

import app.core.AppPreferences;
import com.bluetooth.device.autoconnect.finder.intromodule.OnboardingActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen native ad: with no fill it goes on after its delay, once, and leaves. */
@RunWith(RobolectricTestRunner.class)
public class FullscreenNativeAdActivityTest {

    /**
     * Builds a new ad screen on each call, so the second call sees the intro flag set after the
     * first.
     */
    private static void assertGoesOnOnceTo(Class<?> next) {
        Activity ad = Robolectric.buildActivity(FullscreenNativeAdActivity.class).setup().get();
        runFor(3000);
        // Nothing is started in the first 3000 ms, so the move on waits for the delay rather than
        // firing at once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(next.getName(), nextStarted().getComponent().getClassName());
        assertTrue(ad.isFinishing());
        // A further 12000 ms with nothing started shows the screen moves on once and does not
        // repeat.
        runFor(12000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withNoAdItGoesOnAfterItsDelayToOnboardingThenToMainOnceTheIntroIsDone() {
        AppPreferences prefs = freshPrefs();
        assertGoesOnOnceTo(OnboardingActivity2.class);
        prefs.setIntroDone(true);
        assertGoesOnOnceTo(MainActivity.class);
    }
}

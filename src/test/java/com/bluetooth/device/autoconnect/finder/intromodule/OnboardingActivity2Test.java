/*
 * Opens OnboardingActivity2 several times within one test against a single AppPreferences, so
 * whether the intro is already done decides where each exit goes. Page 1's buttons (btn_next,
 * btn_skip) and the last page's buttons (next_button, skip_button) have separate ids and are
 * clicked directly. A first-time exit must start MainActivity and mark the intro done. Once the
 * intro is done, an exit only finishes the activity.
 */
package com.bluetooth.device.autoconnect.finder.intromodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.nextStarted;
import static testsupport.TestSupport.runFor;

import androidx.viewpager2.widget.ViewPager2;

import app.core.AppPreferences;
import com.bluetooth.device.autoconnect.finder.R;
import com.bluetooth.device.autoconnect.finder.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user guide: page 1's Next scrolls on; Skip and the last page finish the intro into MainActivity, or close. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivity2Test {

    /**
     * Runs the looper for two seconds after setup so work the activity posts on creation has run
     * before any click.
     */
    private static OnboardingActivity2 open() {
        OnboardingActivity2 guide = Robolectric.buildActivity(OnboardingActivity2.class).setup().get();
        runFor(2000);
        return guide;
    }

    private static ViewPager2 pager(OnboardingActivity2 guide) {
        return guide.findViewById(R.id.viewPager);
    }

    /** Taps page 1's Next and lets the pager scroll to the last page. */
    private static void nextFromPage1(OnboardingActivity2 guide) {
        guide.findViewById(R.id.btn_next).performClick();
        runFor(1000);
        assertEquals(1, pager(guide).getCurrentItem());
    }

    private static void assertIntroFinishedIntoMain(OnboardingActivity2 guide, AppPreferences prefs) {
        // nextStarted dequeues the intent, so a later assertClosedOnly in the same test does not
        // see this start.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(prefs.isIntroDone());
        assertTrue(guide.isFinishing());
    }

    /**
     * The extra second gives any delayed start time to appear, and none must appear, since the
     * intro was already done.
     */
    private static void assertClosedOnly(OnboardingActivity2 guide) {
        assertTrue(guide.isFinishing());
        runFor(1000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void firstTimeNextScrollsToTheLastPageWhoseButtonsFinishTheIntro() {
        AppPreferences prefs = freshPrefs();
        OnboardingActivity2 guide = open();
        nextFromPage1(guide);
        assertFalse(prefs.isIntroDone());
        guide.findViewById(R.id.next_button).performClick();
        assertIntroFinishedIntoMain(guide, prefs);

        // The same prefs instance is kept across opens, so it is reset by hand to make the Skip
        // path a first-time exit again.
        prefs.setIntroDone(false);
        guide = open();
        nextFromPage1(guide);
        guide.findViewById(R.id.skip_button).performClick();
        assertIntroFinishedIntoMain(guide, prefs);

        guide = open(); // the user guide again, from the drawer or settings
        nextFromPage1(guide);
        guide.findViewById(R.id.next_button).performClick();
        assertClosedOnly(guide);
    }

    @Test
    public void skipOnPage1FinishesTheIntroTheFirstTimeAndOnlyClosesLater() {
        AppPreferences prefs = freshPrefs();
        OnboardingActivity2 guide = open();
        guide.findViewById(R.id.btn_skip).performClick();
        assertIntroFinishedIntoMain(guide, prefs);

        // The first exit left isIntroDone true, so this Skip takes the closing path.
        guide = open();
        guide.findViewById(R.id.btn_skip).performClick();
        assertClosedOnly(guide);
    }
}

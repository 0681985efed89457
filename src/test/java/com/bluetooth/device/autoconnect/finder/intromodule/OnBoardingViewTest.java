/*
 * Drives OnBoardingActivity under Robolectric with real button clicks. After each click it reads
 * the ViewPager2 position, the Lottie indicator's progress and the back button's visibility. Each
 * tap runs the main looper for a second so the page change and its listeners settle before
 * anything is read. Leaving is checked through the next started activity, its extras and the host
 * finishing. AppPreferences is reset first because its instance is static.
 */
package com.bluetooth.device.autoconnect.finder.intromodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.nextStarted;
import static testsupport.TestSupport.runFor;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.core.AppPreferences;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.bluetooth.device.autoconnect.finder.R;
import com.bluetooth.device.autoconnect.finder.activities.OnBoardingActivity;
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** OnBoardingView in its host: next/back/skip move the pager and the progress; leaving opens the paywall. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingViewTest {

    /**
     * Clicks on the main thread, then advances the looper clock 1000 ms so the pager's scroll and
     * the indicator update have run.
     */
    private static void tap(OnBoardingActivity host, int button) {
        host.findViewById(button).performClick();
        runFor(1000);
    }

    /**
     * nextStarted waits up to 30 s and takes the intent off the queue. An absent fromSideBar extra
     * reads as false, and an absent from extra reads as null.
     */
    private static void assertPaywall(OnBoardingActivity host, String from, boolean fromSideBar) {
        Intent next = nextStarted();
        assertEquals(PremiumScreen.class.getName(), next.getComponent().getClassName());
        assertEquals(from, next.getStringExtra("from"));
        assertEquals(fromSideBar, next.getBooleanExtra("fromSideBar", false));
        assertTrue(host.isFinishing());
    }

    @Test
    public void nextAndBackMoveThePagerAndProgressAndTheLastNextOpensThePaywall() {
        AppPreferences prefs = freshPrefs();
        OnBoardingActivity host = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        ViewPager2 pager = host.findViewById(R.id.on_boarding_pager);
        LottieAnimationView progress = host.findViewById(R.id.progress_indicator);
        // The layout ships no animation for the indicator; a blank one lets it hold a progress.
        progress.setComposition(LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.7.0\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":8,\"h\":8,\"layers\":[]}", null).getValue());
        View back = host.findViewById(R.id.back_button);
        // isShown is false while the view or any ancestor is not visible, so the back button
        // counts as hidden on the first page.
        assertFalse(back.isShown());

        tap(host, R.id.next_button);
        assertEquals(1, pager.getCurrentItem());
        // The four pages, 0 to 3, map to a progress of page / 3. Page 1 gives about 0.333, which
        // is within the 0.01 tolerance.
        assertEquals(1 / 3f, progress.getProgress(), 0.01f);
        assertTrue(back.isShown());
        tap(host, R.id.back_button);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0f, progress.getProgress(), 0.01f);
        assertFalse(back.isShown());

        for (int page = 1; page <= 3; page++) {
            tap(host, R.id.next_button);
        }
        assertEquals(3, pager.getCurrentItem());
        assertEquals(1f, progress.getProgress(), 0.01f);
        // Reaching the last page does not mark the intro done; only the Next pressed on it does.
        assertFalse(prefs.isIntroDone());
        tap(host, R.id.next_button);
        assertPaywall(host, "splash", false);
        assertTrue(prefs.isIntroDone());
    }

    @Test
    public void skipOpensThePaywallFromTheSideBarOnceTheIntroIsDone() {
        // Marking the intro done before the activity is built makes Skip take the side-bar route,
        // which sends no from extra.
        freshPrefs().setIntroDone(true);
        OnBoardingActivity host = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        tap(host, R.id.skip_button);
        assertPaywall(host, null, true);
    }
}

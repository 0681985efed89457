/*
 * Checks the interstitial gate that screens call before navigating; its InterstitialCallback
 * appends each answer to results. assertAnsweredAtOnceWithoutAnAd clears results, calls
 * loadAndShowInterstitial and expects one immediate false with no dialog, which is the refusal
 * path. The tests cover refusal by preference, by network and by purchase, then the user action
 * counter, and a no-fill or timeout that must answer once and close the loading dialog.
 */
package com.bluetooth.device.autoconnect.finder.adsutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.handInPurchase;
import static testsupport.TestSupport.offline;
import static testsupport.TestSupport.online;
import static testsupport.TestSupport.runFor;
import static testsupport.TestSupport.storeUnpaid;

import android.app.Activity;

import app.core.AppPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The gate every screen passes before it navigates: when it refuses at once, when it loads, and that it answers once. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    /**
     * A list rather than a flag, so a double answer shows as two elements instead of being hidden.
     */
    private final List<Boolean> results = new ArrayList<>();
    private final InterstitialAdManager.InterstitialCallback callback = results::add;
    private final InterstitialAdManager gate = InterstitialAdManager.getInstance();

    @After
    public void unpaid() {
        storeUnpaid();
    }

    private static Activity screen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void assertAnsweredAtOnceWithoutAnAd(Activity screen) {
        results.clear();
        gate.loadAndShowInterstitial(screen, null, callback);
        assertEquals(List.of(false), results);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void interstitialsOffOfflineOrPurchasedAnswerAtOnce() {
        AppPreferences prefs = freshPrefs();
        // The user counter is set equal to the threshold, so the counter alone would allow an ad;
        // each refusal below comes from the change made just before it.
        prefs.setUserActionCounter(prefs.getActionCounter());
        Activity screen = screen();
        prefs.setInterstitialStatus(false);
        assertAnsweredAtOnceWithoutAnAd(screen);
        prefs.setInterstitialStatus(true);
        offline();
        assertAnsweredAtOnceWithoutAnAd(screen);
        online();
        handInPurchase();
        assertAnsweredAtOnceWithoutAnAd(screen);
    }

    @Test
    public void theActionCounterSkipsUntilItIsReachedThenANoFillAnswersOnce() {
        AppPreferences prefs = freshPrefs();
        // Starting from 0, the first three calls refuse at once and raise the user counter to 1, 2
        // and 3; the fourth reaches the threshold and starts a load.
        prefs.setUserActionCounter(0);
        Activity screen = screen();
        for (int action = 1; action <= 3; action++) {
            assertAnsweredAtOnceWithoutAnAd(screen);
            assertEquals(action, prefs.getUserActionCounter());
        }
        // That call answers nothing yet and shows a loading dialog; after runFor(6000) the no-fill
        // gives a single false and the dialog is closed.
        results.clear();
        gate.loadAndShowInterstitial(screen, null, callback);
        assertTrue(results.isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        runFor(6000);
        assertEquals(List.of(false), results);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aTimeoutBeforeTheNoFillAnswersOnce() {
        // A zero splash timer makes the timeout fire before the no-fill, and the two-argument
        // overload must still give exactly one false.
        freshPrefs().setSplashTimer(0);
        gate.loadAndShowInterstitial(screen(), callback);
        runFor(1000);
        assertEquals(List.of(false), results);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

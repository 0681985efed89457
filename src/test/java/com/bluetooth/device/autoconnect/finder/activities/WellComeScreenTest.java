/*
 * Drives WellComeScreen, the splash, through the routes other than the default unpaid one: paid,
 * language screen, button mode, left before its timer, remote-config failure and declined consent.
 * It also checks the hidden navigation bar and that the splash ad loader answers once. splash()
 * sets ANDROID_ID before setup() so the online path has a value to hash. assertStarted reads each
 * route from the next started Intent, checking its target class and its "from" extra.
 * BillingManager.purchasedState is static, so the @After hook runs storeUnpaid to keep one test's
 * purchase out of the next.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.handInPurchase;
import static testsupport.TestSupport.nextStarted;
import static testsupport.TestSupport.runFor;
import static testsupport.TestSupport.storeUnpaid;
import static testsupport.TestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import ads.nativead.InterstitialAdLoader;
import app.core.AppPreferences;
import billing.BillingManager;
import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager;
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The splash's routes besides the default unpaid one (StartTest), its button mode and its timer. */
@RunWith(RobolectricTestRunner.class)
public class WellComeScreenTest {

    @After
    public void unpaid() {
        storeUnpaid();
    }

    /** With a network the splash takes the online path, whose consent step hashes ANDROID_ID. */
    private static ActivityController<WellComeScreen> splash() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        return Robolectric.buildActivity(WellComeScreen.class).setup();
    }

    /**
     * Each call takes one Intent from the queue of started activities, so routes must be checked
     * in the order they happen; an expected from of null means the Intent carries no "from" extra.
     */
    private static void assertStarted(Class<?> screen, String from) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(from, next.getStringExtra("from"));
    }

    @Test
    public void purchaseStateMirrorsIntoPrefsAndAPaidSplashGoesToMain() {
        AppPreferences prefs = freshPrefs();
        handInPurchase();
        BillingManager.purchasedState.setValue(false); // a new process: unpaid until the store answers
        // Built while purchasedState is false, so the splash must not copy a purchase into prefs
        // yet; the second handInPurchase then writes the preference and sends the live splash to
        // MainActivity with no "from" extra.
        splash();
        assertFalse(prefs.isAppPurchased());
        handInPurchase();
        assertStarted(MainActivity.class, null);
        assertTrue(prefs.isAppPurchased());
    }

    @Test
    public void unpaidSplashGoesThroughTheAdLoaderToTheLanguageScreenWhenItIsShown() {
        AppPreferences prefs = freshPrefs();
        prefs.setLanguageShow(true);
        splash();
        // With the language screen enabled, the unpaid route ends at LocalizationScreen tagged
        // "splash" instead of PremiumScreen.
        assertStarted(LocalizationScreen.class, "splash");
        assertEquals(prefs.getActionCounter(), prefs.getUserActionCounter()); // no ad: the next action may show one
    }

    @Test
    public void buttonModeWaitsForATapThatGoesThroughTheInterstitialManager() {
        freshPrefs().setSplashInterstitialOrAppOpen(true);
        WellComeScreen screen = splash().get();
        // In button mode, after runFor(3000) the button is shown, the progress bar is gone and
        // nothing starts until the tap.
        runFor(3000);
        assertEquals(View.VISIBLE, screen.binding.button.getVisibility());
        assertEquals(View.GONE, screen.binding.progressBar.getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The tap hands an AdCompletionCallback to InterstitialAdManager, and that callback's
        // answer is what starts PremiumScreen.
        screen.binding.button.performClick();
        assertTrue(InterstitialAdManager.getInstance().callback instanceof AdCompletionCallback);
        assertStarted(PremiumScreen.class, "splash");
    }

    @Test
    public void splashLeftBeforeItsTimerAdvancesOnceWhenShownAgain() {
        freshPrefs();
        ActivityController<WellComeScreen> controller = splash();
        WellComeScreen screen = controller.get();
        // Waits until the timer runnable is posted, so the stop below lands while a timer is
        // pending.
        waitFor(() -> screen.handler.hasCallbacks(screen.runnable));
        controller.pause().stop();
        screen.startSplashTimer(2000L); // as a network or consent answer that comes after the user left
        // Neither the pending timer nor this late one navigates while the screen is stopped.
        runFor(3000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // On return the route fires exactly once: PremiumScreen starts, another runFor(3000)
        // starts nothing although two timers were armed, and the splash is finishing.
        controller.restart().start().resume();
        assertStarted(PremiumScreen.class, "splash");
        runFor(3000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theSplashHidesTheNavigationBar() {
        freshPrefs();
        View decor = splash().get().getWindow().getDecorView();
        // Tested as a bit mask, since other system UI flags may be set along with it.
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
    }

    @Test
    public void theSplashAdLoaderAnswersOnceWhenTheLoadOutlastsTheTimer() {
        freshPrefs().setSplashTimer(0); // the no-fill comes after the timer
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        InterstitialAdLoader loader = new InterstitialAdLoader(screen);
        // Every answer is appended to results, so a second answer would show up as a second
        // element.
        loader.loadAd(screen, results::add);
        runFor(1000);
        // Exactly one false, with isLoading cleared, although both the zero timer and the later
        // no-fill could answer.
        assertEquals(List.of(false), results);
        assertFalse(loader.isLoading);
    }

    @Test
    public void onlinePathEndsAtTheTimerWhenRemoteConfigFails() {
        freshPrefs();
        WellComeScreen screen = splash().get();
        nextStarted(); // the probe's own route, offline here
        // Run again by hand; the chain still ends at the timer, which starts PremiumScreen tagged
        // "splash".
        screen.requestConsentInfo();
        assertStarted(PremiumScreen.class, "splash");
    }

    @Test
    public void consentThatAllowsNoAdsStillEndsAtTheTimer() {
        freshPrefs();
        WellComeScreen screen = splash().get();
        nextStarted(); // the probe's own route, offline here
        // Replaced by an object whose update request calls neither listener and whose
        // canRequestAds returns false, so loadConsentStatus sees a user who allows no ads.
        screen.consentInformation = new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                    OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            }

            @Override
            public boolean canRequestAds() {
                return false; // the user declined
            }
        };
        screen.loadConsentStatus();
        assertStarted(PremiumScreen.class, "splash");
    }
}

/*
 * Checks PremiumScreen and OnBoardingProActivity, built by open() with an optional String or
 * boolean extra, and reads their navigation from the queue of started Intents. The tests cover the
 * price text and purchase error when the store has no product, the privacy links as choosers, and
 * the close and continue buttons that appear after the pro cross-button timer. They also check
 * routing by caller and a purchase handed in while three paywalls are open. The @After hook runs
 * storeUnpaid so that purchase does not carry into other tests.
 */
package com.bluetooth.device.autoconnect.finder.googleinapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.handInPurchase;
import static testsupport.TestSupport.nextStarted;
import static testsupport.TestSupport.offline;
import static testsupport.TestSupport.runFor;
import static testsupport.TestSupport.storeUnpaid;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bluetooth.device.autoconnect.finder.R;
import com.bluetooth.device.autoconnect.finder.activities.FullscreenNativeAdActivity;
import com.bluetooth.device.autoconnect.finder.activities.LocalizationScreen;
import com.bluetooth.device.autoconnect.finder.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The two paywalls, PremiumScreen and OnBoardingProActivity: price, purchase, links, leaving. */
@RunWith(RobolectricTestRunner.class)
public class PaywallTest {

    @After
    public void unpaid() {
        storeUnpaid();
    }

    /**
     * A Boolean value is put as a boolean extra, any other non-null value is cast to String, and a
     * null value adds no extra, so the screen sees its default caller.
     */
    private static <T extends Activity> T open(Class<T> screen, String extra, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (value instanceof Boolean) {
            intent.putExtra(extra, (Boolean) value);
        } else if (value != null) {
            intent.putExtra(extra, (String) value);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void assertNextIs(Class<?> screen, String from) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(from, next.getStringExtra("from"));
    }

    /**
     * The queue is consumed, so this also fails on any navigation that an earlier assertNextIs did
     * not take.
     */
    private static void assertNothingStarted() {
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void priceFallbackPurchaseErrorAndPrivacyChoosers() {
        freshPrefs();
        for (Class<? extends Activity> screen : java.util.List.of(PremiumScreen.class, OnBoardingProActivity.class)) {
            Activity paywall = open(screen, null, null);
            // With no product from the store, the price text holds the fallback amount on both
            // screens.
            assertTrue(((TextView) paywall.findViewById(R.id.price_text)).getText().toString().contains("$53.84"));
            String error = paywall.getString(R.string.startup_error_message);
            // Earlier toasts are cleared so the check reads the toast from this click only.
            ShadowToast.reset();
            paywall.findViewById(R.id.purchase_button).performClick(); // online, but the store has no product
            assertTrue(ShadowToast.getTextOfLatestToast().contains(error));
            // Both privacy controls must start a chooser that wraps an ACTION_VIEW Intent.
            for (int link : new int[] {R.id.privacy_policy_button, R.id.privacy_policy_link}) {
                paywall.findViewById(link).performClick();
                Intent chooser = nextStarted();
                assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
                assertEquals(Intent.ACTION_VIEW, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
            }
        }
        // Offline, the purchase button shows the same error and starts nothing.
        offline();
        Activity paywall = open(PremiumScreen.class, null, null);
        ShadowToast.reset();
        paywall.findViewById(R.id.purchase_button).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(paywall.getString(R.string.startup_error_message)));
        assertNothingStarted();
    }

    @Test
    public void premiumScreenCloseAppearsAfterItsTimerAndLeavesByCloseOrBack() {
        freshPrefs().setProCrossButtonTimer(3000);
        PremiumScreen first = open(PremiumScreen.class, "from", "splash");
        // With a 3000 ms timer the close button is hidden at first and shown after runFor(3000).
        assertFalse(first.findViewById(R.id.close_button).isShown());
        runFor(3000);
        assertTrue(first.findViewById(R.id.close_button).isShown());
        first.findViewById(R.id.close_button).performClick();
        // Coming from the splash, closing leads on to FullscreenNativeAdActivity with no "from"
        // extra and finishes; back does the same.
        assertNextIs(FullscreenNativeAdActivity.class, null);
        assertTrue(first.isFinishing());

        PremiumScreen firstByBack = open(PremiumScreen.class, "from", "splash");
        firstByBack.onBackPressed();
        assertNextIs(FullscreenNativeAdActivity.class, null);
        assertTrue(firstByBack.isFinishing());

        // Without a "from" extra, the close only finishes the screen and starts nothing.
        PremiumScreen fromApp = open(PremiumScreen.class, null, null);
        runFor(3000);
        fromApp.findViewById(R.id.close_button).performClick();
        assertTrue(fromApp.isFinishing());
        assertNothingStarted();
    }

    @Test
    public void onboardingProContinueAppearsAfterItsTimerAndRoutesByCaller() {
        freshPrefs().setProCrossButtonTimer(3000);
        OnBoardingProActivity onboarding = open(OnBoardingProActivity.class, null, null);
        assertFalse(onboarding.findViewById(R.id.continue_button).isShown());
        // Back before the continue button appears is ignored, and the screen keeps running.
        onboarding.onBackPressed();
        assertFalse(onboarding.isFinishing());
        runFor(3000);
        assertTrue(onboarding.findViewById(R.id.continue_button).isShown());
        onboarding.findViewById(R.id.continue_button).performClick();
        // Without fromSideBar, continue goes to LocalizationScreen tagged "onBoardingScreen"; with
        // fromSideBar true it goes to MainActivity instead.
        assertNextIs(LocalizationScreen.class, "onBoardingScreen");
        assertTrue(onboarding.isFinishing());

        OnBoardingProActivity sideBar = open(OnBoardingProActivity.class, "fromSideBar", true);
        runFor(3000);
        sideBar.findViewById(R.id.continue_button).performClick();
        assertNextIs(MainActivity.class, null);
        assertTrue(sideBar.isFinishing());
    }

    @Test
    public void aHandedInPurchaseMovesEachPaywallOn() {
        freshPrefs();
        PremiumScreen first = open(PremiumScreen.class, "from", "splash");
        OnBoardingProActivity onboarding = open(OnBoardingProActivity.class, null, null);
        OnBoardingProActivity sideBar = open(OnBoardingProActivity.class, "fromSideBar", true);
        // One handed-in purchase reaches all three open screens; their Intents are checked in the
        // order the screens were opened, and each screen finishes.
        handInPurchase();
        assertNextIs(MainActivity.class, null);
        assertNextIs(LocalizationScreen.class, "onBoardingScreen");
        assertNextIs(MainActivity.class, null);
        assertTrue(first.isFinishing() && onboarding.isFinishing() && sideBar.isFinishing());
    }
}

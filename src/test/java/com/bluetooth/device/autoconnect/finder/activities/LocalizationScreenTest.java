/*
 * Drives the language screen through its caller-specific behaviour, chosen by the "from" extra. It
 * checks the list size and the back button, the error when no language is picked, and the saved
 * locale reaching the next screen. It also checks where continue and back lead, and that the
 * native ad slots hide when no ad fills, when offline, or after a purchase. Tests change the
 * default locale and the purchase state, so both are put back after every test.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.nextStarted;
import static testsupport.TestSupport.handInPurchase;
import static testsupport.TestSupport.offline;
import static testsupport.TestSupport.online;
import static testsupport.TestSupport.runFor;
import static testsupport.TestSupport.start;
import static testsupport.TestSupport.storeUnpaid;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppPreferences;
import com.bluetooth.device.autoconnect.finder.R;
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/** The language screen: its list for each caller, continue, the saved locale, its routes and its ad slot. */
@RunWith(RobolectricTestRunner.class)
public class LocalizationScreenTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocaleAndStore() {
        Locale.setDefault(locale);
        // Undoes handInPurchase, so a purchase made in one test does not hide ads in the next.
        storeUnpaid();
    }

    private static LocalizationScreen open(String from) {
        // The "from" extra picks the caller, and that decides the back button's visibility and
        // where continue goes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalizationScreen.class).putExtra("from", from);
        return Robolectric.buildActivity(LocalizationScreen.class, intent).setup().get();
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.list);
    }

    /** Picks a row (as a tap does) and continues once the continue button is there. */
    private static void choose(LocalizationScreen screen, int row) {
        // findViewHolderForAdapterPosition gives null for a row that is not bound, so the row must
        // already be laid out when this runs.
        list(screen).findViewHolderForAdapterPosition(row).itemView.performClick();
        runFor(2000);
        screen.findViewById(R.id.icon).performClick();
    }

    @Test
    public void listsTheTwelveLanguagesForEveryCaller() {
        freshPrefs();
        offline();
        // The four caller values the screen distinguishes. Offline keeps ads out of the way, so
        // the count covers language rows only.
        for (String from : new String[] {"splash", "onBoardingScreen", "BluetoothSettingScreen", "fromDrawer"}) {
            LocalizationScreen screen = open(from);
            assertEquals(from, 12, list(screen).getAdapter().getItemCount());
            // The avatar view doubles as the back button; only in-app callers (the drawer and the
            // settings screen) show it, and start-up callers do not.
            boolean inApp = from.equals("fromDrawer") || from.equals("BluetoothSettingScreen");
            assertEquals(from, inApp, screen.findViewById(R.id.avatar).isShown());
        }
    }

    @Test
    public void continueWithNoChoiceShowsTheErrorAndStays() {
        freshPrefs();
        LocalizationScreen screen = open("splash");
        // Waits long enough for the continue button to be present, then taps it without choosing a
        // row.
        runFor(2000);
        screen.findViewById(R.id.icon).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains(screen.getString(R.string.startup_error_message)));
        // Even after 5000 ms more, no screen is started, so a missing choice blocks the route and
        // does not just delay it.
        runFor(5000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aChoiceIsSavedAndTheNextScreenOpensInThatLanguage() {
        AppPreferences prefs = freshPrefs();
        // Row 2 holds French, so the saved code is "fr" and the saved position is 2.
        choose(open("splash"), 2);
        Intent next = nextStarted();
        assertEquals(PremiumScreen.class.getName(), next.getComponent().getClassName());
        // The caller value is handed on, so the paywall knows it was reached from the splash.
        assertEquals("splash", next.getStringExtra("from"));
        assertEquals("fr", prefs.getLangLocale());
        assertEquals(2, prefs.getLanguagePosition());
        // The code is also written to default shared preferences under this key, separately from
        // AppPreferences.
        assertEquals("fr", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("Locale.Helper.Selected.Language", null));

        // As in a new process: the system's English, so only the stored language can give "fr".
        RuntimeEnvironment.setQualifiers("+en-rUS");
        // With the system set to US English, only the stored choice can make the paywall's first
        // configuration locale "fr".
        Locale.setDefault(Locale.US);
        Activity paywall = start(next).get();
        assertEquals("fr", paywall.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void continueAndBackRouteAsTheirCallerNeeds() {
        freshPrefs();
        // Each pair is a caller value and the screen that continue must open for it.
        String[][] routes = {
                {"onBoardingScreen", PremiumScreen.class.getName()},
                {"fromDrawer", MainActivity.class.getName()},
                {"BluetoothSettingScreen", MainActivity.class.getName()}};
        for (String[] route : routes) {
            LocalizationScreen screen = open(route[0]);
            // Row 1 is used for every route; the choice itself does not change the destination.
            choose(screen, 1);
            assertEquals(route[0], route[1], nextStarted().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
        // The back button, which only in-app callers show, also leads home and finishes the
        // screen.
        LocalizationScreen screen = open("fromDrawer");
        screen.findViewById(R.id.avatar).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theAdSlotOfEveryTypeHidesWithNoFill() {
        AppPreferences prefs = freshPrefs();
        // The splash-language native ad flag is set, so each ad type is actually attempted before
        // the test checks that no fill hides it.
        prefs.setShowSplashLanguageNative(true);
        for (int type = 1; type <= 4; type++) {
            prefs.setLanguageScreenAdType(type);
            LocalizationScreen screen = open("splash");
            runFor(500);
            // Both ad slots hide their shimmer placeholder and their ad view once the load fails.
            for (int slot : new int[] {R.id.row, R.id.included_content}) {
                View ad = screen.findViewById(slot);
                assertFalse("type " + type, ad.findViewById(R.id.native_ad_shimmer_view).isShown());
                assertFalse("type " + type, ad.findViewById(R.id.native_ad_view).isShown());
            }
            assertFalse("type " + type, screen.findViewById(R.id.header).isShown());
            // A count of 12 means no extra ad row was inserted into the language list.
            assertEquals("language list's ad row", 12, list(screen).getAdapter().getItemCount());
        }
    }

    @Test
    public void theListDropsItsAdRowWhenTheNetworkIsLostBeforeTheRowIsBound() {
        freshPrefs().setShowSplashLanguageNative(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalizationScreen.class).putExtra("from", "splash");
        // Only created here; going offline before start and resume simulates the network dropping
        // between create and the list binding its rows.
        ActivityController<LocalizationScreen> controller = Robolectric.buildActivity(LocalizationScreen.class, intent).create();
        offline();
        controller.start().resume().visible();
        runFor(500);
        RecyclerView list = list(controller.get());
        assertEquals(12, list.getAdapter().getItemCount());
        // Position 2 still shows French, so no ad row was inserted ahead of the languages to shift
        // them.
        assertEquals("French", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.language_name)).getText().toString());
    }

    @Test
    public void offlineOrPurchasedNoAdSlotShows() {
        // Ad type 1 is requested. Offline and then online with a purchase are two separate reasons
        // for no slot to show.
        freshPrefs().setLanguageScreenAdType(1);
        offline();
        assertNoAdSlotShows(open("splash"));
        online();
        handInPurchase();
        assertNoAdSlotShows(open("splash"));
    }

    /**
     * The header is also expected to stay hidden, not just the two ad slots.
     */
    private static void assertNoAdSlotShows(LocalizationScreen screen) {
        runFor(500);
        for (int slot : new int[] {R.id.row, R.id.included_content, R.id.header}) {
            assertFalse(screen.findViewById(slot).isShown());
        }
    }
}

/*
 * Exercises the Home and Events tabs hosted in MainActivity's nav host, with shown() finding the
 * fragment currently on screen. The first test flips every switch on both tabs, checks each switch
 * against its preference through paired arrays, then goes back to Home and over to Events again to
 * see both tabs rebuilt from prefs. The other two tests cover a logs click whose ad step answers
 * after a rotation, and that opening Events twice leaves BillingManager.purchasedState with the
 * same number of observers.
 */
package com.bluetooth.device.autoconnect.finder.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.offline;
import static testsupport.TestSupport.online;
import static testsupport.TestSupport.runFor;

import android.Manifest;
import android.view.View;
import android.widget.CompoundButton;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import app.core.AppPreferences;
import billing.BillingManager;
import com.bluetooth.device.autoconnect.finder.R;
import com.bluetooth.device.autoconnect.finder.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** The Home and Events tabs: their switches store their preferences and show them again on return. */
@RunWith(RobolectricTestRunner.class)
public class HomeEventFragmentTest {

    /**
     * The nav host's child manager holds the destinations, and its primary navigation fragment is
     * the one shown.
     */
    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The arrays are paired by index, so switches[i] must belong to stored[i]; every entry must be
     * true because each switch starts off and is clicked once.
     */
    private static void check(CompoundButton[] switches, BooleanSupplier[] stored) {
        for (int i = 0; i < switches.length; i++) {
            assertTrue(switches[i].isChecked());
            assertTrue(stored[i].getAsBoolean());
        }
    }

    @Test
    public void switchesStoreTheirPrefsAndShowThemOnReturnAndTheEventsAdSlotHidesWithNoFill() {
        AppPreferences prefs = freshPrefs();
        // Enables the native ad slot so the Events tab tries a load; with no fill, after
        // runFor(5000) both the shimmer and the ad view must be gone.
        prefs.setShowHomeNative12(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BooleanSupplier[] homePrefs = {prefs::getUnlockFeature, prefs::isAllDevicesSettings,
                prefs::isRestartAutoConnectSetting};
        BooleanSupplier[] eventPrefs = {prefs::isBluetoothSettingOn, prefs::isBluetoothScreenOn, prefs::isControlOn,
                prefs::isAutoConnect, prefs::isAnyDeviceConnect};

        HomeFragment home = (HomeFragment) shown(main);
        CompoundButton[] homeSwitches = {home.binding.unlockFeatureSwitch, home.binding.allDevicesSwitch,
                home.binding.restartAutoConnectSwitch};
        for (CompoundButton s : homeSwitches) s.performClick();
        check(homeSwitches, homePrefs);

        main.getBinding().tabEvents.performClick();
        runFor(5000);
        EventFragment events = (EventFragment) shown(main);
        assertEquals(View.GONE, events.eventBinding.nativeAdLayout.nativeAdShimmerView.getVisibility());
        assertEquals(View.GONE, events.eventBinding.nativeAdLayout.nativeAdView.getVisibility());
        CompoundButton[] eventSwitches = {events.eventBinding.btOnSwitch, events.eventBinding.screenOnSwitch,
                events.eventBinding.controlOnSwitch, events.eventBinding.deviceDisconnectedSwitch,
                events.eventBinding.deviceConnectedSwitch};
        for (CompoundButton s : eventSwitches) s.performClick();
        check(eventSwitches, eventPrefs);

        // Back from Events returns to Home, whose new view must show the stored values again.
        main.onBackPressed();
        runFor(100);
        home = (HomeFragment) shown(main);
        check(new CompoundButton[]{home.binding.unlockFeatureSwitch, home.binding.allDevicesSwitch,
                home.binding.restartAutoConnectSwitch}, homePrefs);
        // One more click must clear the stored value, showing the switch writes in both
        // directions.
        home.binding.unlockFeatureSwitch.performClick();
        assertTrue(!prefs.getUnlockFeature());

        main.getBinding().tabEvents.performClick();
        runFor(5000);
        events = (EventFragment) shown(main);
        check(new CompoundButton[]{events.eventBinding.btOnSwitch, events.eventBinding.screenOnSwitch,
                events.eventBinding.controlOnSwitch, events.eventBinding.deviceDisconnectedSwitch,
                events.eventBinding.deviceConnectedSwitch}, eventPrefs);
    }

    @Test
    public void aLogsClickWhoseAdStepReportsAfterARotationDoesNotCrash() {
        // A threshold of 0 and a network let the logs click enter the ad step; recreate then
        // replaces the activity before that step answers, and after runFor(5000) the new activity
        // must still be showing Home.
        freshPrefs().setActionCounter(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        online();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((HomeFragment) shown(controller.get())).binding.bluetoothLogsButton.performClick();
        controller.recreate();
        runFor(5000);
        assertTrue(shown(controller.get()) instanceof HomeFragment);
    }

    @Test
    public void eventsTabLeftAndOpenedAgainKeepsNoOldPurchaseObserver() throws ReflectiveOperationException {
        freshPrefs().setActionCounter(100);
        offline();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // mObservers is LiveData's private observer map, read by reflection because LiveData only
        // exposes whether it has observers, not how many.
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        // The count is taken each time Events is on screen; equal counts mean the first visit's
        // observer was removed when Home replaced it.
        int[] counts = new int[2];
        for (int i = 0; i < 2; i++) {
            main.getBinding().tabEvents.performClick();
            runFor(400);
            assertTrue(shown(main) instanceof EventFragment);
            counts[i] = ((SafeIterableMap<?, ?>) observers.get(BillingManager.purchasedState)).size();
            main.getBinding().tabHome.performClick();
            runFor(400);
        }
        assertEquals(counts[0], counts[1]);
    }
}

/*
 * Home screen fragment with three buttons and three switches. onCreateView inflates the binding
 * and fetches the shared AppPreferences, and onViewCreated then wires the controls and loads the
 * switches from those preferences, so the two callbacks must run in that order. Each button click
 * may first do one-time first-visit bookkeeping, then asks the shared InterstitialAdManager for an
 * ad, passing a callback that opens the matching screen, and logs the click. Each switch writes
 * its state straight back into the preferences, and two of them also log an event.
 */
package com.bluetooth.device.autoconnect.finder.fragments;

import resources.AppStrings;

import app.core.ActivityUtilsKt;
import app.core.AppPreferences;

import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager;

import ui.binding.HomeBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class HomeFragment extends Fragment {
    /**
     * Set in onCreateView and null before it, so nothing that reads it may run before the view is
     * created.
     */
    public HomeBinding binding;
    /**
     * Also obtained in onCreateView; the switch handlers skip their write when it is null.
     */
    public AppPreferences settings;

    /**
     * Static accessor through which the Open*Callback classes reach the preferences to reset the
     * user action counter.
     */
    public static final AppPreferences getSettings(HomeFragment fragment) {
        return fragment.settings;
    }

    /**
     * Called from onViewCreated, after onCreateView has filled binding and settings; calling it
     * any earlier would dereference a null binding.
     */
    private final void setupListeners() {
        HomeBinding b = this.binding;
        b.bluetoothLogsButton.setOnClickListener(view -> onBluetoothLogsClicked(this, view));
        b.pairedDevicesButton.setOnClickListener(view -> onPairedDevicesClicked(this, view));
        b.profilesButton.setOnClickListener(view -> onProfilesClicked(this, view));
        b.unlockFeatureSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onUnlockFeatureSwitchChanged(this, buttonView, isChecked));
        b.allDevicesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onAllDevicesSwitchChanged(this, buttonView, isChecked));
        b.restartAutoConnectSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onRestartAutoConnectChanged(this, buttonView, isChecked));
        
        // The stored state is applied without raising the listeners attached above, so opening the
        // screen logs no click. With settings null, every switch starts unchecked.
        AppPreferences appPreferences = settings;
        if (appPreferences != null && appPreferences.getUnlockFeature()) {
            b.unlockFeatureSwitch.setCheckedImmediatelyNoEvent(true);
        } else {
            b.unlockFeatureSwitch.setCheckedImmediately(false);
        }
        AppPreferences appPreferences2 = settings;
        if (appPreferences2 != null && appPreferences2.isAllDevicesSettings()) {
            b.allDevicesSwitch.setCheckedImmediatelyNoEvent(true);
        } else {
            b.allDevicesSwitch.setCheckedImmediately(false);
        }
        AppPreferences appPreferences3 = settings;
        if (appPreferences3 != null && appPreferences3.isRestartAutoConnectSetting()) {
            b.restartAutoConnectSwitch.setCheckedImmediatelyNoEvent(true);
        } else {
            b.restartAutoConnectSwitch.setCheckedImmediately(false);
        }
    }

    /**
     * The first-visit bookkeeping runs only when isFirstClickMustAd and isFirstTimeHome both hold;
     * the ad request goes out either way, and the logs screen opens later, from OpenLogsCallback.
     */
    public static final void onBluetoothLogsClicked(HomeFragment self, View view) {
        // First home click: clear the flag and sync the action counter
        if (self.settings != null && self.settings.isFirstClickMustAd()) {
            if (self.settings != null && self.settings.isFirstTimeHome()) {
                if (self.settings != null) {
                    self.settings.setFirstTimeHome(false);
                }
                AppPreferences appPreferences = self.settings;
                appPreferences.setUserActionCounter(appPreferences.getActionCounter());
            }
        }

        InterstitialAdManager ad = InterstitialAdManager.Companion.getInstance();
        FragmentActivity activity = self.requireActivity();
        // Kotlin default-argument bridge: mask 2 sets bit 1, which marks the second parameter
        // (passed as null here) as omitted, so the method's default value is used for it.
        InterstitialAdManager.loadAndShowInterstitialDefault$default(ad, activity, null, new OpenLogsCallback(self), 2, null);
        // Logged when the ad is requested, whatever the callback later reports.
        ActivityUtilsKt.logClickEvent("home_fragment", "bluetooth_history_clicked");
    }



    /**
     * Same bookkeeping as the logs button, but this request names its own ad unit, read from the
     * pairedDevicesInterstitialAdId string resource.
     */
    public static final void onPairedDevicesClicked(HomeFragment self, View view) {
        if (self.settings != null && self.settings.isFirstClickMustAd()) {
            if (self.settings != null && self.settings.isFirstTimeHome()) {
                if (self.settings != null) {
                    self.settings.setFirstTimeHome(false);
                }
                AppPreferences appPreferences = self.settings;
                appPreferences.setUserActionCounter(appPreferences.getActionCounter());
            }
        }

        InterstitialAdManager instance = InterstitialAdManager.Companion.getInstance();
        FragmentActivity activity = self.requireActivity();
        instance.loadAndShowInterstitial(activity, self.requireContext().getString(AppStrings.pairedDevicesInterstitialAdId), new OpenPairedDevicesCallback(self));
        ActivityUtilsKt.logClickEvent("home_fragment", "paired_devices_clicked");
    }

    /**
     * Same flow as the logs button: mask 2 leaves the second argument at its default, and
     * OpenProfilesCallback opens the profiles screen.
     */
    public static final void onProfilesClicked(HomeFragment self, View view) {
        if (self.settings != null && self.settings.isFirstClickMustAd()) {
            if (self.settings != null && self.settings.isFirstTimeHome()) {
                if (self.settings != null) {
                    self.settings.setFirstTimeHome(false);
                }
                AppPreferences appPreferences = self.settings;
                appPreferences.setUserActionCounter(appPreferences.getActionCounter());
            }
        }

        InterstitialAdManager instance = InterstitialAdManager.Companion.getInstance();
        FragmentActivity activity = self.requireActivity();
        InterstitialAdManager.loadAndShowInterstitialDefault$default(instance, activity, null, new OpenProfilesCallback(self), 2, null);
        ActivityUtilsKt.logClickEvent("home_fragment", "profiles_clicked");
    }

    /**
     * Both branches amount to storing isChecked as the unlock flag; unlike the other two switches,
     * this one logs no event.
     */
    public static final void onUnlockFeatureSwitchChanged(HomeFragment self, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (self.settings != null) {
                self.settings.setUnlockFeature(true);
            }
        } else if (self.settings != null) {
            self.settings.setUnlockFeature(false);
        }
    }

    /**
     * Stores isChecked as the all-devices setting, then logs the toggle whichever way it went.
     */
    public static final void onAllDevicesSwitchChanged(HomeFragment self, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (self.settings != null) {
                self.settings.setAllDevicesSettings(true);
            }
        } else if (self.settings != null) {
            self.settings.setAllDevicesSettings(false);
        }
        ActivityUtilsKt.logClickEvent("home_fragment", "set_all_device_switch");
    }
    
    /**
     * Stores isChecked as the restart-auto-connect setting and logs the toggle for both on and
     * off.
     */
    public static final void onRestartAutoConnectChanged(HomeFragment self, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (self.settings != null) {
                self.settings.setRestartAutoConnectSetting(true);
            }
        } else if (self.settings != null) {
            self.settings.setRestartAutoConnectSetting(false);
        }
        ActivityUtilsKt.logClickEvent("home_fragment", "restart_auto_con_switch");
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here, not in onCreateView, so the binding and settings assigned there already
        // exist.
        setupListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        HomeFragment.this.binding = HomeBinding.inflate(inflater, container, false);
        HomeBinding b = HomeFragment.this.binding;
        ConstraintLayout root = b.getRoot();
        AppPreferences.InstanceHolder instanceHolder = AppPreferences.companion;
        FragmentActivity activity = requireActivity();
        // Preferences are obtained through the host activity, so requireActivity() needs the
        // fragment to be attached at this point.
        HomeFragment.this.settings = instanceHolder.getOrCreate(activity);
        return root;
    }
}

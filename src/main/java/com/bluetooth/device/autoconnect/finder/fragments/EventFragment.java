/*
 * Shows five switches that read and write Bluetooth automation flags in AppPreferences, plus an
 * optional small native ad. onCreateView inflates the binding and loads settings, and
 * onViewCreated depends on both: it syncs the switches, then decides whether to load the ad or
 * hide its container. Each switch handler writes its flag and logs a click. A purchase-state
 * observer hides the ad container when the app becomes purchased.
 */
package com.bluetooth.device.autoconnect.finder.fragments;

import ads.nativead.SmallNativeAdLoaderTwo;

import app.core.ActivityUtilsKt;
import app.core.AppPreferences;

import billing.BillingManager;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

import binding.FragmentEventBinding;

import com.bluetooth.device.autoconnect.finder.activities.FunctionObserver;

public final class EventFragment  extends Fragment {
    /**
     * Set in onCreateView; null before that, so nothing here may run earlier.
     */
    public FragmentEventBinding eventBinding;
    /**
     * May be null if getOrCreate returned none; every use here checks for that.
     */
    public AppPreferences settings;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
       super.onViewCreated(view, savedInstanceState);

       // Runs after onCreateView has filled eventBinding and settings, which setupSwitches needs.
       setupSwitches();

        FragmentActivity hostActivity = getActivity();

        // The ad is loaded only when the fragment is attached, the network is up, settings exist,
        // the app is not purchased and isShowHomeNative12 is true; each other path hides the whole
        // ad container.
        if (hostActivity != null && ActivityUtilsKt.isNetworkConnected(hostActivity)) {
            if (settings != null && !settings.isAppPurchased()) {
                if (settings != null && settings.isShowHomeNative12()) {
                        SmallNativeAdLoaderTwo smallNativeAdLoaderTwo = SmallNativeAdLoaderTwo.INSTANCE;
                        FragmentActivity activity = requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                        ShimmerFrameLayout shimmerFrameLayout = eventBinding.nativeAdLayout.nativeAdShimmerView;
                        Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "nativeAdShimmerView");
                        NativeAdView nativeAdView = eventBinding.nativeAdLayout.nativeAdView;
                        Intrinsics.checkNotNullExpressionValue(nativeAdView, "nativeAdView");
                        // The shimmer view and ad view both come from the included nativeAdLayout;
                        // the last argument is passed as null.
                        smallNativeAdLoaderTwo.loadAd(activity, shimmerFrameLayout, nativeAdView, null);
                    } else {
                        eventBinding.nativeAdContainer.setVisibility(View.GONE);
                    }
            } else {
                eventBinding.nativeAdContainer.setVisibility(View.GONE);
            }
        } else {
            eventBinding.nativeAdContainer.setVisibility(View.GONE);
        }
        // Watches purchase state for the view's lifecycle, so a later purchase hides an ad that
        // is already showing, and the observer goes with the view.
        LiveData<Boolean> purchasedState = BillingManager.instance.getPurchasedState();
        LifecycleOwner owner = getViewLifecycleOwner();
        // A true value hides the container; false leaves the current visibility as it is.
        FunctionObserver functionObserver = new FunctionObserver(value -> updateShimmerVisibility(this, (Boolean) value));
        purchasedState.observe(owner, functionObserver);
    }

    /**
     * Listeners are attached first, then each switch is set from its preference. A null settings
     * object sets all five switches off.
     */
    public void setupSwitches() {
        eventBinding.btOnSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                onBluetoothSwitchChanged(this,buttonView,isChecked)
                );

        eventBinding.screenOnSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                onScreenOnSwitchChanged(this,buttonView,isChecked)
                );

        eventBinding.controlOnSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                onControlSwitchChanged(this,buttonView,isChecked)
                );

        eventBinding.deviceDisconnectedSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                onDisconnectedSwitchChanged(this,buttonView,isChecked)
                );

        eventBinding.deviceConnectedSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                onConnectedSwitchChanged(this,buttonView,isChecked)
                );



        /**
         *
         * Set Switch State
         * */

        if (settings != null && settings.isBluetoothSettingOn()) {
            // The true branch uses setCheckedImmediatelyNoEvent and the false branch
            // setCheckedImmediately; keep this pairing when adding a switch.
            eventBinding.btOnSwitch.setCheckedImmediatelyNoEvent(true);
        } else {
            eventBinding.btOnSwitch.setCheckedImmediately(false);

        }

        if (settings != null && settings.isBluetoothScreenOn()) {
            eventBinding.screenOnSwitch.setCheckedImmediatelyNoEvent(true);
        } else {
            eventBinding.screenOnSwitch.setCheckedImmediately(false);
        }

        if (settings != null && settings.isControlOn()) {
            eventBinding.controlOnSwitch.setCheckedImmediatelyNoEvent(true);
        } else {
            eventBinding.controlOnSwitch.setCheckedImmediately(false);
        }

        // deviceDisconnectedSwitch mirrors the AutoConnect flag, not a flag named after
        // disconnection.
        if (settings != null && settings.isAutoConnect()) {
            eventBinding.deviceDisconnectedSwitch.setCheckedImmediatelyNoEvent(true);
        } else {
            eventBinding.deviceDisconnectedSwitch.setCheckedImmediately(false);
        }

        // deviceConnectedSwitch mirrors the AnyDeviceConnect flag.
        if (settings != null && settings.isAnyDeviceConnect()) {
            eventBinding.deviceConnectedSwitch.setCheckedImmediatelyNoEvent(true);
        } else {
            eventBinding.deviceConnectedSwitch.setCheckedImmediately(false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to container here, since the fragment manager adds the returned root
        // itself.
        this.eventBinding = FragmentEventBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.eventBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        AppPreferences.InstanceHolder instanceHolder = AppPreferences.companion;
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // Loaded here rather than in onViewCreated so setupSwitches finds it ready.
        settings = instanceHolder.getOrCreate(activity);
        return root;
    }

 /**
  * Stores the switch state in BluetoothSettingOn; with no settings the write is skipped but the
  * click is still logged.
  */
 public static void onBluetoothSwitchChanged(EventFragment fragment, CompoundButton buttonView, boolean isChecked) {
     Intrinsics.checkNotNullParameter(fragment, "this$0");

             if (isChecked) {
                 AppPreferences appPreferences = fragment.settings;
                 if (appPreferences != null) {
                     appPreferences.setBluetoothSettingOn(true);
                 }
             } else {
                 AppPreferences appPreferences = fragment.settings;
                 if (appPreferences != null) {
                     appPreferences.setBluetoothSettingOn(false);
                 }
             }
             ActivityUtilsKt.logClickEvent("event_fragment", "bt_on_switch");




 }
    /**
     * Stores the switch state in BluetoothScreenOn, skipping the write when settings is null.
     */
    public static void onScreenOnSwitchChanged(EventFragment fragment, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        if (isChecked) {
            AppPreferences appPreferences = fragment.settings;
            if (appPreferences != null) {
                appPreferences.setBluetoothScreenOn(true);
            }
        } else {
            AppPreferences appPreferences = fragment.settings;
            if (appPreferences != null) {
                appPreferences.setBluetoothScreenOn(false);
            }
        }
        ActivityUtilsKt.logClickEvent("event_fragment", "screen_on_switch");

    }
    /**
     * Stores the switch state in ControlOn, skipping the write when settings is null.
     */
    public static void onControlSwitchChanged(EventFragment fragment, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (isChecked) {
            AppPreferences appPreferences = fragment.settings;
            if (appPreferences != null) {
                appPreferences.setControlOn(true);
            }
        } else {
            AppPreferences appPreferences = fragment.settings;
            if (appPreferences != null) {
                appPreferences.setControlOn(false);
            }
        }
        ActivityUtilsKt.logClickEvent("event_fragment", "control_on_switch");

    }
    /**
     * Stores the switch state in AutoConnect; the flag name differs from the switch name.
     */
    public static void onDisconnectedSwitchChanged(EventFragment fragment, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        if (isChecked) {
            AppPreferences appPreferences = fragment.settings;
            if (appPreferences != null) {
                appPreferences.setAutoConnect(true);
            }
        } else {
            AppPreferences appPreferences = fragment.settings;
            if (appPreferences != null) {
                appPreferences.setAutoConnect(false);
            }
        }
        ActivityUtilsKt.logClickEvent("event_fragment", "device_disconnected_switch");

    }
    /**
     * Stores the switch state in AnyDeviceConnect; the flag name differs from the switch name.
     */
    public static void onConnectedSwitchChanged(EventFragment fragment, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (isChecked) {
            AppPreferences appPreferences = fragment.settings;
            if (appPreferences != null) {
                appPreferences.setAnyDeviceConnect(true);
            }
        } else {
            AppPreferences appPreferences = fragment.settings;
            if (appPreferences != null) {
                appPreferences.setAnyDeviceConnect(false);
            }
        }
        // Logged on every change, including ones where settings was null and nothing was stored.
        ActivityUtilsKt.logClickEvent("event_fragment", "device_connected_switch");

    }
    /**
     * Hides the whole ad container, not just a shimmer, once value is true, and never shows it
     * again. It returns Unit because it is called through a Function1.
     */
    public static Unit updateShimmerVisibility(EventFragment fragment, Boolean value) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (value) {
            fragment.eventBinding.nativeAdContainer.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }


}

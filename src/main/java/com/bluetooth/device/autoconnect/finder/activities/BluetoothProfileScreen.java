/*
 * Lets the user turn six stored Bluetooth profile flags on or off: media audio, call audio,
 * health, input devices, networking and phonebook. onCreate loads AppPreferences, moves the saved
 * flags onto the switches, and only then attaches the listeners that write each change back and
 * log it. Ads are loaded for users who have not purchased, and the BillingManager LiveData hides
 * them once a purchase arrives. Back navigation finishes only after the interstitial flow reports.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import app.core.ActivityUtilsKt;
import app.core.AppPreferences;
import app.core.LocaleBaseActivity;

import ads.nativead.SmallNativeAdLoader;

import billing.BillingManager;

import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import databinding.BluetoothProfileBinding;

public final class BluetoothProfileScreen extends LocaleBaseActivity {
    /**
     * Assigned in onCreate. When it is null, the switches store nothing but still log, and the ad
     * container is hidden.
     */
    public AppPreferences appPreferences;

    /**
     * Inflated by the first getBinding call in onCreate and reused afterwards, so listeners and ad
     * code touch the views that are shown.
     */
    public final Lazy binding = LazyKt.lazy(() -> BluetoothProfileBinding.inflate(getLayoutInflater()));

    public final BluetoothProfileBinding getBinding() {
        return (BluetoothProfileBinding) binding.getValue();
    }

    /**
     * Read by the back-press callback to reach the preferences from inside the anonymous class.
     */
    public final AppPreferences getAppPreferences() {
        return appPreferences;
    }

    /**
     * Each switch stores its new checked value in its own preference and then logs a click event
     * under its own name. The if/else in each listener comes down to storing isChecked.
     */
    public final void setupListeners() {
        getBinding().backButton.setOnClickListener((view) -> {
            onBackPressed();
            ActivityUtilsKt.logClickEvent("bt_profile_screen", "back");
        });

        getBinding().mediaAudioSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (appPreferences != null) {
                    appPreferences.setMediaProfile(true);
                }
            } else {
                if (appPreferences != null) {
                    appPreferences.setMediaProfile(false);
                }
            }
            // Logs on every change, even when nothing was stored because preferences were missing.
            ActivityUtilsKt.logClickEvent("bt_profile_screen", "media_audio_switch");
        });
        getBinding().callAudioSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (appPreferences != null) {
                    appPreferences.setCallProfile(true);
                }
            } else {
                if (appPreferences != null) {
                    appPreferences.setCallProfile(false);
                }
            }
            ActivityUtilsKt.logClickEvent("bt_profile_screen", "call_audio_switch");
        });
        getBinding().healthSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (appPreferences != null) {
                    appPreferences.setHealthProfile(true);
                }
            } else {
                if (appPreferences != null) {
                    appPreferences.setHealthProfile(false);
                }
            }
            ActivityUtilsKt.logClickEvent("bt_profile_screen", "health_profile_switch");
        });
        getBinding().inputDevicesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (appPreferences != null) {
                    appPreferences.setInputDeviceProfile(true);
                }
            } else {
                if (appPreferences != null) {
                    appPreferences.setInputDeviceProfile(false);
                }
            }
            ActivityUtilsKt.logClickEvent("bt_profile_screen", "input_devices_switch");
        });
        getBinding().networkingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (appPreferences != null) {
                    appPreferences.setNetworkingProfile(true);
                }
            } else {
                if (appPreferences != null) {
                    appPreferences.setNetworkingProfile(false);
                }
            }
            ActivityUtilsKt.logClickEvent("bt_profile_screen", "networking_switch");
        });
        getBinding().phoneBookSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (appPreferences != null) {
                    appPreferences.setPhonebookProfile(true);
                }
            } else {
                if (appPreferences != null) {
                    appPreferences.setPhonebookProfile(false);
                }
            }
            ActivityUtilsKt.logClickEvent("bt_profile_screen", "phone_book_switch");
        });
    }

    /**
     * Only ever turns switches on. A false preference leaves the switch as inflated. It runs
     * before the listeners are attached, so it stores nothing and logs no event.
     */
    public final void updateSwitchStates() {
        // Every check repeats the null test, so a missing preferences object leaves all six
        // switches untouched.
        if (appPreferences != null && appPreferences.isMediaProfile()) {
            getBinding().mediaAudioSwitch.setCheckedImmediately(true);
        }
        if (appPreferences != null && appPreferences.isCallProfile()) {
            getBinding().callAudioSwitch.setCheckedImmediately(true);
        }
        if (appPreferences != null && appPreferences.isHealthProfile()) {
            getBinding().healthSwitch.setCheckedImmediately(true);
        }
        if (appPreferences != null && appPreferences.isInputDeviceProfile()) {
            getBinding().inputDevicesSwitch.setCheckedImmediately(true);
        }
        if (appPreferences != null && appPreferences.isNetworkingProfile()) {
            getBinding().networkingSwitch.setCheckedImmediately(true);
        }
        if (appPreferences != null && appPreferences.isPhonebookProfile()) {
            getBinding().phoneBookSwitch.setCheckedImmediately(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first getBinding call, which inflates the layout before any view is read.
        setContentView(getBinding().getRoot());

        appPreferences = AppPreferences.Companion.getOrCreate(this);
        // The saved states are applied before the listeners are attached, so only the user's
        // own switch changes are stored and logged.
        updateSwitchStates();
        setupListeners();
        // With null preferences this test fails and the else branch hides the ad container.
        if (appPreferences != null && !appPreferences.isAppPurchased()) {
            SmallNativeAdLoader smallNativeAdLoader = SmallNativeAdLoader.INSTANCE;
            ShimmerFrameLayout shimmerFrameLayout = getBinding().nativeAdContainer.nativeAdShimmerView;
            Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "nativeAdShimmerView");
            NativeAdView nativeAdView = getBinding().nativeAdContainer.nativeAdView;
            Intrinsics.checkNotNullExpressionValue(nativeAdView, "nativeAdView");

            smallNativeAdLoader.loadSmallNativeAd(this, shimmerFrameLayout, nativeAdView);
        } else {
            getBinding().adContainer.setVisibility(View.GONE);
        }
        // Bound to this activity's lifecycle. Only a true value hides the ads, and a false value
        // never shows them again.
        BillingManager.instance.getPurchasedState().observe(this, new FunctionObserver(isPurchased -> {
            if ((Boolean) isPurchased) {
                getBinding().adContainer.setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void onBackPressed() {
        // finish() runs only inside the callback. The action counter is reset only when an ad was
        // shown.
        InterstitialAdManager.loadAndShowInterstitialDefault$default(InterstitialAdManager.Companion.getInstance(), this, null, new InterstitialAdManager.InterstitialCallback() {
            @Override
            public void onResult(boolean shown) {
                // The action counter is reset to 0 only when the ad was actually shown.
                if (shown) {
                    AppPreferences preferences = getAppPreferences();
                    if (preferences != null) {
                        preferences.setUserActionCounter(0);
                    }
                }

                // Finishes whatever the ad outcome, so the user always leaves once the callback
                // fires.
                finish();
            }
        }, 2, null);
    }

    // Adapts a Kotlin function to a LiveData observer
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        /**
         * The wrapped function. Its identity decides equals and hashCode.
         */
        public final Function1 function;

        public FunctionObserver(Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return function;
        }

        @Override
        public final void onChanged(Object obj) {
            // Hands each purchase-state value to the function unchanged.
            function.invoke(obj);
        }

        @Override
        public final boolean equals(Object obj) {
            // Two observers count as equal only when both wrap the same function delegate, and
            // hashCode follows that delegate so the two stay consistent.
            if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                return false;
            }

            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }
}

/*
 * Runs the call settings screen, where three switches pick one of the stored values 'CallNone',
 * 'Incomingcallon' or 'AllignCall' in AppPreferences. Checking one switch clears the other two.
 * onCreate inflates the lazy binding and loads prefs, then restores the switches and attaches
 * their listeners. Either active mode registers callReceiver for PHONE_STATE broadcasts. The none
 * mode and onDestroy unregister it, but only while receiverRegistered records a registration.
 * Users who have not purchased see a native ad and a premium button, and both are hidden once the
 * billing LiveData reports a purchase. Back navigation goes through an interstitial ad before the
 * activity finishes.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import ads.nativead.MediaNativeAdLoader;

import app.core.ActivityUtilsKt;
import app.core.AppPreferences;
import app.core.LocaleBaseActivity;

import billing.BillingManager;

import ui.binding.SwitchSettingsBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.LiveData;

import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager;
import com.bluetooth.device.autoconnect.finder.utils.IncomingCallReceiver;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

public final class ControlDetailingScreenCall extends LocaleBaseActivity {
    /**
     * The same receiver object must be passed to registerReceiver and unregisterReceiver, because
     * Android identifies a registration by that object.
     */
    public IncomingCallReceiver callReceiver = new IncomingCallReceiver();
    /**
     * Inflates the view binding on the first getBinding call. The first use is setContentView in
     * onCreate, when a layout inflater is available.
     */
    public final Lazy bindingLazy = LazyKt.lazy(() -> createBinding(ControlDetailingScreenCall.this));
    /**
     * Assigned in onCreate and null before that. The methods below that read it check for null
     * first.
     */
    public AppPreferences prefs;
    /**
     * Set to true by registerCallReceiver and reset by onCallNoneChecked. It guards
     * unregisterReceiver, which throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    public boolean receiverRegistered;

    /**
     * Static accessor that lets the anonymous back-press callback read prefs.
     */
    public static final AppPreferences getAppPrefs(ControlDetailingScreenCall controlDetailingScreenCall) {
        return controlDetailingScreenCall.prefs;
    }

    public static final SwitchSettingsBinding createBinding(ControlDetailingScreenCall controlDetailingScreenCall) {
        Intrinsics.checkNotNullParameter(controlDetailingScreenCall, "this$0");
        return SwitchSettingsBinding.inflate(controlDetailingScreenCall.getLayoutInflater());
    }

    /**
     * Returns the one binding cached by bindingLazy, so every view reference in this activity
     * points into the same layout.
     */
    public final SwitchSettingsBinding getBinding() {
        return (SwitchSettingsBinding) bindingLazy.getValue();
    }

    /**
     * Sends the left icon through the same interstitial-then-finish path as the system back
     * button, then logs the click.
     */
    public static final void onBackIconClicked(ControlDetailingScreenCall controlDetailingScreenCall, View view) {
        Intrinsics.checkNotNullParameter(controlDetailingScreenCall, "this$0");
        controlDetailingScreenCall.onBackPressed();
        ActivityUtilsKt.logClickEvent("control_detailing_screen", "back_icon_btn");
    }

    /**
     * Attaches the switch listeners and then restores the switches from the saved call setting.
     * onCreate must therefore assign prefs before calling this, or no switch is restored.
     */
    public final void setupClickListeners() {
        SwitchSettingsBinding binding = getBinding();
        binding.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ControlDetailingScreenCall.onBackIconClicked(ControlDetailingScreenCall.this, view);
            }
        });
        // The second switch is the 'CallNone' option, the third is 'Incomingcallon' and the first
        // is 'AllignCall'.
        binding.secondSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ControlDetailingScreenCall.onCallNoneChecked(ControlDetailingScreenCall.this, binding, compoundButton, isChecked);
            }
        });
        binding.thirdSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ControlDetailingScreenCall.onIncomingCallChecked(ControlDetailingScreenCall.this, binding, compoundButton, isChecked);
            }
        });
        binding.firstSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ControlDetailingScreenCall.onCallConnectDisconnectChecked(ControlDetailingScreenCall.this, binding, compoundButton, isChecked);
            }
        });
        // Regex.matches must match the whole string and these patterns hold no special characters,
        // so each test is exact, case-sensitive equality. For example, 'CallNone' matches, but
        // 'CallNone2' and 'callnone' do not. If prefs is null, the setting is null or it is none
        // of the three values, the switches keep their layout state.
        AppPreferences appPreferences = this.prefs;
        String noneSetting;
        if (appPreferences != null && (noneSetting = appPreferences.getCallSetting()) != null && new Regex("CallNone").matches(noneSetting)) {
            binding.secondSwitch.setCheckedImmediately(true);
            binding.thirdSwitch.setCheckedImmediately(false);
            binding.firstSwitch.setCheckedImmediately(false);
        } else {
            AppPreferences appPreferences2 = this.prefs;
            String incomingSetting;
            if (appPreferences2 != null && (incomingSetting = appPreferences2.getCallSetting()) != null && new Regex("Incomingcallon").matches(incomingSetting)) {
                binding.secondSwitch.setCheckedImmediately(false);
                binding.thirdSwitch.setCheckedImmediately(true);
                binding.firstSwitch.setCheckedImmediately(false);
            } else {
                AppPreferences appPreferences3 = this.prefs;
                if (appPreferences3 != null) {
                    String setting = appPreferences3.getCallSetting();
                    if (setting != null && new Regex("AllignCall").matches(setting)) {
                        binding.secondSwitch.setCheckedImmediately(false);
                        binding.thirdSwitch.setCheckedImmediately(false);
                        binding.firstSwitch.setCheckedImmediately(true);
                    }
                }
            }
        }
        // The right icon opens BluetoothSettingScreen without changing any switch or receiver
        // state.
        binding.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ControlDetailingScreenCall.openBluetoothSettings(ControlDetailingScreenCall.this, view);
            }
        });
    }

    /**
     * Only a check stores 'CallNone', unregisters the receiver and clears the other two switches.
     * An uncheck changes nothing, and the click is logged in both cases.
     */
    public static final void onCallNoneChecked(final ControlDetailingScreenCall controlDetailingScreenCall, final SwitchSettingsBinding switchSettingsBinding, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(controlDetailingScreenCall, "this$0");
        Intrinsics.checkNotNullParameter(switchSettingsBinding, "$this_with");
        if (isChecked) {
            if (controlDetailingScreenCall.prefs != null) {
                controlDetailingScreenCall.prefs.setCallSetting("CallNone");
            }
            // The guard plus the flag reset keep a repeated 'none' choice or onDestroy from
            // unregistering a receiver that is already unregistered.
            if (controlDetailingScreenCall.receiverRegistered) controlDetailingScreenCall.unregisterReceiver(controlDetailingScreenCall.callReceiver);
            controlDetailingScreenCall.receiverRegistered = false;
            switchSettingsBinding.thirdSwitch.setCheckedImmediately(false);
            switchSettingsBinding.firstSwitch.setCheckedImmediately(false);
        }
        ActivityUtilsKt.logClickEvent("control_detailing_screen", "switch-none_btn");
    }

    /**
     * On check, stores 'Incomingcallon', clears the other two switches and registers the
     * PHONE_STATE receiver. Unchecking only logs the click.
     */
    public static final void onIncomingCallChecked(final ControlDetailingScreenCall controlDetailingScreenCall, final SwitchSettingsBinding switchSettingsBinding, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(controlDetailingScreenCall, "this$0");
        Intrinsics.checkNotNullParameter(switchSettingsBinding, "$this_with");
        if (isChecked) {
            if (controlDetailingScreenCall.prefs != null) {
                controlDetailingScreenCall.prefs.setCallSetting("Incomingcallon");
            }
            switchSettingsBinding.secondSwitch.setCheckedImmediately(false);
            switchSettingsBinding.firstSwitch.setCheckedImmediately(false);
            // Sets receiverRegistered, so a later 'none' choice or onDestroy will unregister this
            // receiver.
            controlDetailingScreenCall.registerCallReceiver();
        }
        ActivityUtilsKt.logClickEvent("control_detailing_screen", "in_call_connect_btn");
    }

    /**
     * Works like onIncomingCallChecked, but stores 'AllignCall' and clears the second and third
     * switches.
     */
    public static final void onCallConnectDisconnectChecked(final ControlDetailingScreenCall controlDetailingScreenCall, final SwitchSettingsBinding switchSettingsBinding, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(controlDetailingScreenCall, "this$0");
        Intrinsics.checkNotNullParameter(switchSettingsBinding, "$this_with");
        if (isChecked) {
            if (controlDetailingScreenCall.prefs != null) {
                controlDetailingScreenCall.prefs.setCallSetting("AllignCall");
            }
            switchSettingsBinding.secondSwitch.setCheckedImmediately(false);
            switchSettingsBinding.thirdSwitch.setCheckedImmediately(false);
            controlDetailingScreenCall.registerCallReceiver();
        }
        ActivityUtilsKt.logClickEvent("control_detailing_screen", "in_call_con_dis_btn");
    }


    /**
     * Starts BluetoothSettingScreen on top of this activity, which stays in the back stack.
     */
    public static final void openBluetoothSettings(ControlDetailingScreenCall controlDetailingScreenCall, View view) {
        Intrinsics.checkNotNullParameter(controlDetailingScreenCall, "this$0");
        controlDetailingScreenCall.startActivity(new Intent(controlDetailingScreenCall, BluetoothSettingScreen.class));
    }

    /**
     * Passes the premium screen number stored in prefs, or 1 when prefs is not yet set, and then
     * logs the click.
     */
    public static final void onPremiumClicked(ControlDetailingScreenCall controlDetailingScreenCall, View view) {
        Intrinsics.checkNotNullParameter(controlDetailingScreenCall, "this$0");
        AppPreferences appPreferences = controlDetailingScreenCall.prefs;
        ActivityUtilsKt.openPremiumScreen(controlDetailingScreenCall, appPreferences != null ? appPreferences.getPremiumScreenNumber() : 1);
        ActivityUtilsKt.logClickEvent("control_detailing_screen", "premium_btn");
    }

    /**
     * The flag is set before registering. The filter admits only the PHONE_STATE broadcast, which
     * reaches callReceiver while it is registered.
     */
    public final void registerCallReceiver() {
        this.receiverRegistered = true;
        IntentFilter intentFilter = new IntentFilter("android.intent.action.PHONE_STATE");
        registerReceiver(this.callReceiver, intentFilter);
    }

    /**
     * Never calls super.onBackPressed. The activity finishes only from the interstitial callback,
     * whether or not an ad was shown, and a shown ad also resets the user action counter to 0.
     */
    @Override
    public void onBackPressed() {
        // The trailing 2 is the Kotlin default-argument mask. It marks the null second argument to
        // be replaced by that parameter's default value.
        InterstitialAdManager.loadAndShowInterstitialDefault$default(InterstitialAdManager.Companion.getInstance(), this, null, new InterstitialAdManager.InterstitialCallback() {
            @Override
            public void onResult(boolean adShown) {
                if (adShown) {
                    AppPreferences appPrefs = ControlDetailingScreenCall.getAppPrefs(ControlDetailingScreenCall.this);
                    if (appPrefs != null) {
                        appPrefs.setUserActionCounter(0);
                    }
                }
                ControlDetailingScreenCall.this.finish();
            }
        }, 2, null);
    }

    /**
     * Order matters here. setContentView triggers the lazy inflate, prefs must be loaded before
     * setupClickListeners restores the switches, and the ad and premium views are set up last.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        ControlDetailingScreenCall controlDetailingScreenCall = this;
        this.prefs = AppPreferences.Companion.getOrCreate(controlDetailingScreenCall);
        setupClickListeners();
        AppPreferences appPreferences = this.prefs;
        // A null prefs is treated like a purchase and hides optionsList. The premium icon below,
        // however, is hidden only when prefs exists and reports a purchase.
        if (appPreferences == null || appPreferences.isAppPurchased()) {
            getBinding().optionsList.setVisibility(View.GONE);
        } else {
            MediaNativeAdLoader companion = MediaNativeAdLoader.INSTANCE;
            ShimmerFrameLayout nativeAdShimmerView = getBinding().includedRow.nativeAdShimmerView;
            Intrinsics.checkNotNullExpressionValue(nativeAdShimmerView, "nativeAdShimmerView");
            NativeAdView nativeAdView = getBinding().includedRow.nativeAdView;
            Intrinsics.checkNotNullExpressionValue(nativeAdView, "nativeAdView");
            // For non-purchasers, loads a native ad into the included row, passing both its
            // shimmer view and its ad view.
            companion.loadNativeAdWithMedia(controlDetailingScreenCall, nativeAdShimmerView, nativeAdView);
        }
        getBinding().centerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ControlDetailingScreenCall.onPremiumClicked(ControlDetailingScreenCall.this, view);
            }
        });
        AppPreferences appPreferences2 = this.prefs;
        if (appPreferences2 != null && appPreferences2.isAppPurchased()) {
            getBinding().centerIcon.setVisibility(View.GONE);
        }
        // With this activity as the lifecycle owner, updates arrive only while it is active, and
        // the observer is removed on destroy. A purchase made later still hides the premium views
        // through onProStateChanged.
        LiveData purchasedState = BillingManager.instance.getPurchasedState();
        Function1 callbackFunction = bool -> onProStateChanged(this, (Boolean) bool);
        purchasedState.observe(this, new FunctionObserver(callbackFunction));
    }

    @Override
    public void onDestroy() {
        // Unregisters only while the flag records an outstanding registration, which avoids the
        // exception thrown for an unregistered receiver.
        super.onDestroy();
        if (this.receiverRegistered) {
            IncomingCallReceiver receiver = this.callReceiver;
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        }
    }

    /**
     * The if statement unboxes bool, so a null emission would throw. True hides the premium icon
     * and the options list, while false leaves both views unchanged and never shows them again.
     */
    public static final Unit onProStateChanged(ControlDetailingScreenCall controlDetailingScreenCall, Boolean bool) {
        Intrinsics.checkNotNullParameter(controlDetailingScreenCall, "this$0");
        if (bool) {
            controlDetailingScreenCall.getBinding().centerIcon.setVisibility(View.GONE);
            controlDetailingScreenCall.getBinding().optionsList.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

}

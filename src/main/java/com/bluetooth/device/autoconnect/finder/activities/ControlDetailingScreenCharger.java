/*
 * Runs the charger settings screen, where three switches pick one of the stored values
 * 'ChargerNone', 'ChargerTurnOn' or 'ChargerTurnOnTurnOff' in AppPreferences. Checking one switch
 * clears the other two. Either active mode registers chargerReceiver for power connected and
 * disconnected broadcasts. The none mode and onDestroy unregister it, but only while
 * receiverRegistered records a registration. onCreate loads prefs and opens the premium screen
 * right away for users who have not purchased. It then restores the switches and shows a native ad
 * and a premium button, which the billing LiveData hides on purchase. Back navigation goes through
 * an interstitial ad before finishing.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import ads.nativead.MediaNativeAdLoader;

import app.core.ActivityUtilsKt;
import app.core.AppPreferences;
import app.core.LocaleBaseActivity;

import billing.BillingManager;

import ui.binding.SwitchProfileBinding;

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
import com.bluetooth.device.autoconnect.finder.utils.ChargerConnectionReceiver;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

public final class ControlDetailingScreenCharger extends LocaleBaseActivity {
    /**
     * Inflates the binding on the first getBinding call, which is setContentView in onCreate.
     */
    public final Lazy bindingLazy = LazyKt.lazy(() -> createBinding(ControlDetailingScreenCharger.this));
    /**
     * Set to true by registerChargerReceiver and reset by onChargerNoneChecked. It guards
     * unregisterReceiver, which throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    public boolean receiverRegistered;
    /**
     * Assigned in onCreate and null before that. Readers below check it for null, apart from the
     * static accessor.
     */
    public AppPreferences prefs;
    /**
     * The field is final, so registration and unregistration always pass the same object, as
     * Android requires.
     */
    public final ChargerConnectionReceiver chargerReceiver = new ChargerConnectionReceiver();

    /**
     * Static accessor that lets the anonymous back-press callback read prefs.
     */
    public static final AppPreferences getAppPrefs(ControlDetailingScreenCharger controlDetailingScreenCharger) {
        return controlDetailingScreenCharger.prefs;
    }

    public static final SwitchProfileBinding createBinding(ControlDetailingScreenCharger controlDetailingScreenCharger) {
        Intrinsics.checkNotNullParameter(controlDetailingScreenCharger, "this$0");
        return SwitchProfileBinding.inflate(controlDetailingScreenCharger.getLayoutInflater());
    }

    /**
     * Returns the one cached binding, so every view lookup in this activity shares the same
     * layout.
     */
    public final SwitchProfileBinding getBinding() {
        return (SwitchProfileBinding) this.bindingLazy.getValue();
    }

    /**
     * Sends the left icon through the interstitial-then-finish path. No click event is logged.
     */
    public static final void onBackIconClicked(ControlDetailingScreenCharger controlDetailingScreenCharger, View view) {
        Intrinsics.checkNotNullParameter(controlDetailingScreenCharger, "this$0");
        controlDetailingScreenCharger.onBackPressed();
    }

    /**
     * Attaches listeners first and restores the switches afterwards from the saved charger
     * setting. onCreate must assign prefs before calling this, or no switch is restored.
     */
    public final void setupClickListeners() {
        final SwitchProfileBinding binding = getBinding();
        binding.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ControlDetailingScreenCharger.onBackIconClicked(ControlDetailingScreenCharger.this, view);
            }
        });
        // Switch roles are: third is none, second is turn-on, first is turn-on and turn-off.
        binding.thirdSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ControlDetailingScreenCharger.onChargerNoneChecked(ControlDetailingScreenCharger.this, binding, compoundButton, isChecked);
            }
        });
        binding.secondSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ControlDetailingScreenCharger.onTurnOnChecked(ControlDetailingScreenCharger.this, binding, compoundButton, isChecked);
            }
        });
        binding.firstSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ControlDetailingScreenCharger.onTurnOnTurnOffChecked(ControlDetailingScreenCharger.this, binding, compoundButton, isChecked);
            }
        });
        // Regex.matches requires a whole-string match, so each test is exact equality. For
        // example, a stored 'ChargerTurnOnTurnOff' fails the 'ChargerTurnOn' test and reaches the
        // last branch, so the order of the checks cannot confuse the two. A null prefs, a null
        // setting or any other value leaves the switches as laid out.
        AppPreferences appPreferences = this.prefs;
        String noneSetting;
        if (appPreferences != null && (noneSetting = appPreferences.getChargerSetting()) != null && new Regex("ChargerNone").matches(noneSetting)) {
            binding.thirdSwitch.setCheckedImmediately(true);
            binding.secondSwitch.setCheckedImmediately(false);
            binding.firstSwitch.setCheckedImmediately(false);
        } else {
            AppPreferences appPreferences2 = this.prefs;
            String turnOnSetting;
            if (appPreferences2 != null && (turnOnSetting = appPreferences2.getChargerSetting()) != null && new Regex("ChargerTurnOn").matches(turnOnSetting)) {
                binding.thirdSwitch.setCheckedImmediately(false);
                binding.secondSwitch.setCheckedImmediately(true);
                binding.firstSwitch.setCheckedImmediately(false);
            } else {
                AppPreferences appPreferences3 = this.prefs;
                if (appPreferences3 != null) {
                    String setting = appPreferences3.getChargerSetting();
                    if (setting != null && new Regex("ChargerTurnOnTurnOff").matches(setting)) {
                        binding.thirdSwitch.setCheckedImmediately(false);
                        binding.secondSwitch.setCheckedImmediately(false);
                        binding.firstSwitch.setCheckedImmediately(true);
                    }
                }
            }
        }
        // The right icon opens BluetoothSettingScreen and does not touch the switches or the
        // receiver.
        binding.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ControlDetailingScreenCharger.openBluetoothSettings(ControlDetailingScreenCharger.this, view);
            }
        });
    }

    /**
     * Only a check stores 'ChargerNone', unregisters the receiver and clears the other two
     * switches. An uncheck does nothing.
     */
    public static final void onChargerNoneChecked(final ControlDetailingScreenCharger controlDetailingScreenCharger, final SwitchProfileBinding switchProfileBinding, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(controlDetailingScreenCharger, "this$0");
        Intrinsics.checkNotNullParameter(switchProfileBinding, "$this_with");
        if (isChecked) {
            if (controlDetailingScreenCharger.prefs != null) {
                controlDetailingScreenCharger.prefs.setChargerSetting("ChargerNone");
            }
            // The guard plus the flag reset keep a repeated 'none' choice or onDestroy from
            // unregistering a receiver that is already unregistered.
            if (controlDetailingScreenCharger.receiverRegistered) controlDetailingScreenCharger.unregisterReceiver(controlDetailingScreenCharger.chargerReceiver);
            controlDetailingScreenCharger.receiverRegistered = false;
            switchProfileBinding.secondSwitch.setCheckedImmediately(false);
            switchProfileBinding.firstSwitch.setCheckedImmediately(false);
        }
    }

    /**
     * On check, stores 'ChargerTurnOn', clears the third and first switches and registers the
     * power receiver.
     */
    public static final void onTurnOnChecked(final ControlDetailingScreenCharger controlDetailingScreenCharger, final SwitchProfileBinding switchProfileBinding, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(controlDetailingScreenCharger, "this$0");
        Intrinsics.checkNotNullParameter(switchProfileBinding, "$this_with");
        if (isChecked) {
            if (controlDetailingScreenCharger.prefs != null) {
                controlDetailingScreenCharger.prefs.setChargerSetting("ChargerTurnOn");
            }
            switchProfileBinding.thirdSwitch.setCheckedImmediately(false);
            switchProfileBinding.firstSwitch.setCheckedImmediately(false);
            // Sets receiverRegistered, so a later 'none' choice or onDestroy will unregister this
            // receiver.
            controlDetailingScreenCharger.registerChargerReceiver();
        }
    }

    /**
     * Stores "ChargerTurnOnTurnOff", clears the other two switches and registers the charger
     * receiver. Unchecking stores nothing.
     */
    public static final void onTurnOnTurnOffChecked(final ControlDetailingScreenCharger controlDetailingScreenCharger, final SwitchProfileBinding switchProfileBinding, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(controlDetailingScreenCharger, "this$0");
        Intrinsics.checkNotNullParameter(switchProfileBinding, "$this_with");
        // Unchecking also leaves any existing registration in place. Only checking the none
        // switch, or destroying the activity, unregisters the receiver.
        if (isChecked) {
            if (controlDetailingScreenCharger.prefs != null) {
                controlDetailingScreenCharger.prefs.setChargerSetting("ChargerTurnOnTurnOff");
            }
            switchProfileBinding.thirdSwitch.setCheckedImmediately(false);
            switchProfileBinding.secondSwitch.setCheckedImmediately(false);
            controlDetailingScreenCharger.registerChargerReceiver();
        }
    }
    /**
     * Starts BluetoothSettingScreen on top of this activity.
     */
    public static final void openBluetoothSettings(ControlDetailingScreenCharger controlDetailingScreenCharger, View view) {
        Intrinsics.checkNotNullParameter(controlDetailingScreenCharger, "this$0");
        controlDetailingScreenCharger.startActivity(new Intent(controlDetailingScreenCharger, BluetoothSettingScreen.class));
    }

    /**
     * The flag is set before registering. One filter holds both power actions, so a single
     * registration covers plugging in and unplugging.
     */
    public final void registerChargerReceiver() {
        this.receiverRegistered = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        registerReceiver(this.chargerReceiver, intentFilter);
    }

    /**
     * Never calls super.onBackPressed. The activity finishes only inside the interstitial
     * callback, and a shown ad also resets the user action counter to 0.
     */
    @Override
    public void onBackPressed() {
        // The trailing 2 is the Kotlin default-argument mask. It marks the null second argument to
        // be replaced by that parameter's default value.
        InterstitialAdManager.loadAndShowInterstitialDefault$default(InterstitialAdManager.Companion.getInstance(), this, null, new InterstitialAdManager.InterstitialCallback() {
            @Override
            public void onResult(boolean adShown) {
                if (adShown) {
                    AppPreferences appPrefs = ControlDetailingScreenCharger.getAppPrefs(ControlDetailingScreenCharger.this);
                    if (appPrefs != null) {
                        appPrefs.setUserActionCounter(0);
                    }
                }
                ControlDetailingScreenCharger.this.finish();
            }
        }, 2, null);
    }

    /**
     * Order matters here. setContentView inflates the lazy binding, and prefs is loaded before
     * both the premium check and setupClickListeners, which reads the saved setting.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        ControlDetailingScreenCharger controlDetailingScreenCharger = this;
        prefs = AppPreferences.Companion.getOrCreate(controlDetailingScreenCharger);
        AppPreferences appPreferences = prefs;
        // When prefs exists and the app is not purchased, the premium screen opens each time this
        // activity is created, before the switches and ads are set up. The screen number falls
        // back to 1.
        if (appPreferences != null && !appPreferences.isAppPurchased()) {
            AppPreferences appPreferences2 = prefs;
            ActivityUtilsKt.openPremiumScreen(controlDetailingScreenCharger, appPreferences2 != null ? appPreferences2.getPremiumScreenNumber() : 1);
        }
        setupClickListeners();
        AppPreferences appPreferences3 = prefs;
        // A null prefs hides optionsList as a purchase would. The premium icon is hidden only when
        // prefs exists and reports a purchase.
        if (appPreferences3 == null || appPreferences3.isAppPurchased()) {
            getBinding().optionsList.setVisibility(View.GONE);
        } else {
            MediaNativeAdLoader companion = MediaNativeAdLoader.INSTANCE;
            ShimmerFrameLayout nativeAdShimmerView = getBinding().includedRow.nativeAdShimmerView;
            Intrinsics.checkNotNullExpressionValue(nativeAdShimmerView, "nativeAdShimmerView");
            NativeAdView nativeAdView = getBinding().includedRow.nativeAdView;
            Intrinsics.checkNotNullExpressionValue(nativeAdView, "nativeAdView");
            // For non-purchasers, loads a native ad into the included row, passing its shimmer
            // view and its ad view.
            companion.loadNativeAdWithMedia(controlDetailingScreenCharger, nativeAdShimmerView, nativeAdView);
        }
        getBinding().centerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ControlDetailingScreenCharger.onPremiumClicked(ControlDetailingScreenCharger.this, view);
            }
        });
        AppPreferences appPreferences4 = prefs;
        if (appPreferences4 != null && appPreferences4.isAppPurchased()) {
            getBinding().centerIcon.setVisibility(View.GONE);
        }
        // The observer is tied to this activity's lifecycle, so it gets updates only while the
        // activity is active and is removed on destroy. A later purchase hides the premium views.
        LiveData purchasedState = BillingManager.instance.getPurchasedState();
        Function1 callbackFunction = bool -> onProStateChanged(this, (Boolean) bool);
        purchasedState.observe(this, new FunctionObserver(callbackFunction));
    }

    /**
     * Uses the premium screen number from prefs, or 1 when prefs is null. No click event is
     * logged.
     */
    public static final void onPremiumClicked(ControlDetailingScreenCharger controlDetailingScreenCharger, View view) {
        Intrinsics.checkNotNullParameter(controlDetailingScreenCharger, "this$0");
        AppPreferences appPreferences = controlDetailingScreenCharger.prefs;
        ActivityUtilsKt.openPremiumScreen(controlDetailingScreenCharger, appPreferences != null ? appPreferences.getPremiumScreenNumber() : 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only while the flag records an outstanding registration.
        if (this.receiverRegistered) {
            ChargerConnectionReceiver receiver = this.chargerReceiver;
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        }
    }

    /**
     * The if statement unboxes bool, so a null emission would throw. True hides the premium icon
     * and the options list, while false leaves both views unchanged.
     */
    public static final Unit onProStateChanged(ControlDetailingScreenCharger controlDetailingScreenCharger, Boolean bool) {
        Intrinsics.checkNotNullParameter(controlDetailingScreenCharger, "this$0");
        if (bool) {
            controlDetailingScreenCharger.getBinding().centerIcon.setVisibility(View.GONE);
            controlDetailingScreenCharger.getBinding().optionsList.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

}

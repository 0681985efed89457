/*
 * Lets the user pick one of four Bluetooth device types (headphone, speaker, car system,
 * smartwatch) by tapping grid sections, highlights the chosen one and remembers it in
 * selectedDevice and hasSelection. Next shows an interstitial and then opens
 * BluetoothDeviceMannualDiscoveryScreen with the choice in the "user_selection" extra. Without a
 * selection Next only shows a toast. For users who have not purchased, a collapsible banner is
 * loaded when several preference flags allow it. Otherwise the bottom bar is hidden, and a
 * purchase reported through LiveData also hides it along with the premium section.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import resources.AppStrings;
import resources.ColorRes;
import resources.DrawableRes;

import ads.nativead.AdActionCallbacks;
import ads.nativead.AdPosition;
import ads.nativead.BannerAdLoader;

import app.core.ActivityUtilsKt;
import app.core.AppPreferences;
import app.core.LocaleBaseActivity;

import billing.BillingManager;

import ui.binding.SectionGridBinding;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

public final class MannualConnectScreen extends LocaleBaseActivity {

    /**
     * Deferred inflation; the first getBinding call, in onCreate, builds the layout.
     */
    public final Lazy binding$delegate;
    public AppPreferences prefs;
    /**
     * Null until a section is tapped; the Next callback passes it to the discovery screen.
     */
    public String selectedDevice;
    /**
     * Stays false until the first selectDeviceType call, so Next never sends a null selection.
     */
    public boolean hasSelection;

    public MannualConnectScreen() {
        this.binding$delegate = LazyKt.lazy(() -> {
            return createBinding(this);
        });
    }

    private static SectionGridBinding createBinding(MannualConnectScreen screen) {
        return SectionGridBinding.inflate(screen.getLayoutInflater());
    }

    public final AppPreferences getSettings() {
        return prefs;
    }

    public final String getSelectedDevice() {
        return selectedDevice;
    }

    public final SectionGridBinding getBinding() {
        return (SectionGridBinding) binding$delegate.getValue();
    }

    /**
     * Must run after prefs is set in onCreate; the handlers read it later through getSettings.
     */
    public final void setupListeners() {
        getBinding().iconOne.setOnClickListener(v -> MannualConnectScreen.onBackClicked(MannualConnectScreen.this, v));
        getBinding().sectionOne.setOnClickListener(v -> MannualConnectScreen.onHeadphoneClicked(MannualConnectScreen.this, v));
        getBinding().sectionTwo.setOnClickListener(v -> MannualConnectScreen.onSpeakerClicked(MannualConnectScreen.this, v));
        getBinding().sectionThree.setOnClickListener(v -> MannualConnectScreen.onCarClicked(MannualConnectScreen.this, v));
        getBinding().sectionFour.setOnClickListener(v -> MannualConnectScreen.onWatchClicked(MannualConnectScreen.this, v));
        getBinding().iconSix.setOnClickListener(v -> MannualConnectScreen.onSettingsClicked(MannualConnectScreen.this, v));
        getBinding().actionButton.setOnClickListener(v -> {
            onNextClicked(v);
        });
    }

    /**
     * Logging happens at once, while the screen itself closes only after the interstitial
     * callback.
     */
    public static final void onBackClicked(MannualConnectScreen screen, View view) {
        screen.onBackPressed();
        ActivityUtilsKt.logClickEvent("manual_connect_screen", "back_btn");
    }

    public static final void onHeadphoneClicked(MannualConnectScreen screen, View view) {
        screen.selectDeviceType("headphone");
        ActivityUtilsKt.logClickEvent("manual_connect_screen", "bt_headphone_btn");
    }

    public static final void onSpeakerClicked(MannualConnectScreen screen, View view) {
        screen.selectDeviceType("speaker");
        ActivityUtilsKt.logClickEvent("manual_connect_screen", "bt_speaker_btn");
    }

    public static final void onCarClicked(MannualConnectScreen screen, View view) {
        screen.selectDeviceType("carsystem");
        ActivityUtilsKt.logClickEvent("manual_connect_screen", "bt_car_btn");
    }

    public static final void onWatchClicked(MannualConnectScreen screen, View view) {
        screen.selectDeviceType("smartwatch");
        ActivityUtilsKt.logClickEvent("manual_connect_screen", "bt_watch_btn");
    }

    public static final void onSettingsClicked(MannualConnectScreen screen, View view) {
        screen.startActivity(new Intent(screen, BluetoothSettingScreen.class));
        ActivityUtilsKt.logClickEvent("manual_connect_screen", "setting_btn");
    }

    private final void onNextClicked(View v) {
        if (hasSelection) {
            // The discovery screen starts only from the callback, after any ad; this screen is not
            // finished, so going back returns here with the selection kept.
            InterstitialAdManager.loadAndShowInterstitialDefault$default(InterstitialAdManager.Companion.getInstance(), this, null, new InterstitialAdManager.InterstitialCallback() {
                @Override
                public void onResult(boolean shown) {
                    if (shown) {
                        AppPreferences settings = MannualConnectScreen.this.getSettings();
                        if (settings != null) {
                            settings.setUserActionCounter(0);
                        }
                    }
                    Intent intent = new Intent(MannualConnectScreen.this, BluetoothDeviceMannualDiscoveryScreen.class);
                    intent.putExtra("user_selection", MannualConnectScreen.this.getSelectedDevice());
                    MannualConnectScreen.this.startActivity(intent);
                }
            }, 2, null);
        } else {
            // No ad is attempted without a selection.
            Toast.makeText(this, getString(AppStrings.noSelectionMessage), Toast.LENGTH_SHORT).show();
        }
        // Logged whether or not a selection exists.
        ActivityUtilsKt.logClickEvent("manual_connect_screen", "next_btn");
    }

    /**
     * Example: selectDeviceType("speaker") sets isSpeaker alone true, so only sectionTwo gets the
     * selected background; tapping another section reruns this and moves the highlight. The button
     * tint set here is never reset.
     */
    public final void selectDeviceType(String type) {
        hasSelection = true;
        selectedDevice = type;
        getBinding().actionButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ColorRes.selectedTint)));
        // The patterns hold no special regex characters, so each match is an exact string
        // comparison against the type strings passed by the click handlers.
        boolean isHeadphone = new Regex("headphone").matches(type);
        boolean isSpeaker = new Regex("speaker").matches(type);
        boolean isCar = new Regex("carsystem").matches(type);
        boolean isWatch = new Regex("smartwatch").matches(type);
        getBinding().sectionOne.setBackgroundResource(isHeadphone ? DrawableRes.selectedOptionBackground : DrawableRes.optionBackground);
        getBinding().sectionTwo.setBackgroundResource(isSpeaker ? DrawableRes.selectedOptionBackground : DrawableRes.optionBackground);
        getBinding().sectionThree.setBackgroundResource(isCar ? DrawableRes.selectedOptionBackground : DrawableRes.optionBackground);
        getBinding().sectionFour.setBackgroundResource(isWatch ? DrawableRes.selectedOptionBackground : DrawableRes.optionBackground);
    }

    /**
     * The screen finishes only inside the callback, whether or not the ad appeared; a shown ad
     * resets the user action counter to 0.
     */
    @Override
    public void onBackPressed() {
        InterstitialAdManager.loadAndShowInterstitialDefault$default(InterstitialAdManager.Companion.getInstance(), this, null, new InterstitialAdManager.InterstitialCallback() {
            @Override
            public void onResult(boolean shown) {
                if (shown) {
                    AppPreferences settings = MannualConnectScreen.this.getSettings();
                    if (settings != null) {
                        settings.setUserActionCounter(0);
                    }
                }
                MannualConnectScreen.this.finish();
            }
        }, 2, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        // Assigned before setupListeners so click handlers can read it.
        prefs = AppPreferences.companion.getOrCreate(this);
        setupListeners();

        // A separate local lookup; null or purchased hides the bottom bar instead of loading a
        // banner.
        AppPreferences prefs = AppPreferences.companion.getOrCreate(this);
        if (prefs == null || prefs.isAppPurchased()) {
            getBinding().bottomBar.setVisibility(View.GONE);
        } else {
            showBannerAd();
        }

        // Reads the field at click time; screen number 1 is used when prefs is null.
        getBinding().sectionFive.setOnClickListener(v -> {
            ActivityUtilsKt.openPremiumScreen(this, this.prefs != null ? this.prefs.getPremiumScreenNumber() : 1);
            ActivityUtilsKt.logClickEvent("manual_connect_screen", "premium_btn");
        });

        if (this.prefs != null && this.prefs.isAppPurchased()) {
            getBinding().sectionFive.setVisibility(View.GONE);
        }

        // Tied to this activity's lifecycle; only a true value hides the premium section and
        // bottom bar.
        BillingManager.instance.getPurchasedState()
                .observe(this, new FunctionObserver(value -> {
                    if (((Boolean) value)) {
                        getBinding().sectionFive.setVisibility(View.GONE);
                        getBinding().bottomBar.setVisibility(View.GONE);
                    }
                    return Unit.INSTANCE;
                }));
    }

    private final void showBannerAd() {
        // A banner loads only with a network connection, no purchase, and both the
        // collapsible-banner and manual-connect flags set; if any fails, the bottom bar is hidden
        // below.
        if (ActivityUtilsKt.isNetworkConnected(this) && prefs != null && !prefs.isAppPurchased() && prefs != null && prefs.isCollapsableBannerStatus() && prefs != null && prefs.isManualConnectCollapsibleShow()) {
            BannerAdLoader loader = new BannerAdLoader();
            // The banner is placed at the bottom, using the header ad container and both bars from
            // the binding; of all the callbacks, only errors are acted on.
            loader.loadCollapsibleBanner(this, getBinding().header.adContainer, getBinding().topBar, getBinding().bottomBar, getString(AppStrings.bannerAdUnitId), 1, false, true, AdPosition.BOTTOM, new AdActionCallbacks() {
                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLeftApp() {
                }

                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdError(String adError) {
                    // Errors are only logged; the bottom bar stays visible.
                    Log.e("CollapseBaner", adError);
                }

                @Override
                public void onAdReady() {
                }
            });
            // Returning skips the hide step below, leaving the bottom bar for the banner.
            return;
        }

        // Reached when any banner condition fails, so no empty ad space remains.
        getBinding().bottomBar.setVisibility(View.GONE);
    }

    /**
     * Same adapter as in the dock screen: equality and hash follow the wrapped function.
     */
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        public final Function1 function;

        public FunctionObserver(Function1 function) {
            this.function = function;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object obj) {
            this.function.invoke(obj);
        }

        @Override
        public final boolean equals(Object obj) {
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

/*
 * Lets the user pick one of three mutually exclusive dock modes with switches, saves the choice in
 * AppPreferences as a string, and registers or unregisters a DockStateReceiver for dock broadcasts
 * to match. onCreate inflates the binding, asks for BLUETOOTH_CONNECT, loads prefs, opens the
 * premium screen for users who have not purchased, wires the switches and restores their saved
 * state. It then either loads a native ad or hides the ad area. The dockReceiverRegistered flag is
 * shared by the switch handlers and onDestroy so the receiver is unregistered only after it was
 * registered.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import ads.nativead.MediaNativeAdLoader;

import app.core.ActivityUtilsKt;
import app.core.AppPreferences;
import app.core.LocaleBaseActivity;

import billing.BillingManager;

import ui.binding.SwitchOptionsBinding;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager;
import com.bluetooth.device.autoconnect.finder.utils.DockStateReceiver;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

public final class ControlDetailingScreenDock extends LocaleBaseActivity {

    /**
     * Created once per activity and registered for dock events when either docked mode is chosen.
     */
    public final DockStateReceiver dockReceiver;
    /**
     * Guards every unregister call, because Android throws when unregistering a receiver that is
     * not registered.
     */
    public boolean dockReceiverRegistered;
    /**
     * Null until onCreate runs, so every reader null-checks it.
     */
    public AppPreferences prefs;

    public ControlDetailingScreenDock() {
        this.dockReceiver = new DockStateReceiver();
        // Inflation is deferred to the first getBinding call, which happens in onCreate after
        // super.onCreate, when the layout inflater is ready.
        this.binding = LazyKt.lazy(() -> {
            return ControlDetailingScreenDock.createBinding(this);
        });
    }

    public final Lazy binding;

    private static SwitchOptionsBinding createBinding(ControlDetailingScreenDock controlDetailingScreenDock) {
        return SwitchOptionsBinding.inflate(controlDetailingScreenDock.getLayoutInflater());
    }

    public final SwitchOptionsBinding getBinding() {
        // The first call inflates the layout; later calls return the same binding, so views and
        // listeners stay consistent.
        return (SwitchOptionsBinding) binding.getValue();
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only inside the callback, whether or not the ad was shown; a shown
        // ad also resets the user action counter to 0.
        InterstitialAdManager.loadAndShowInterstitialDefault$default(InterstitialAdManager.Companion.getInstance(), this, null, new InterstitialAdManager.InterstitialCallback() {
            @Override
            public void onResult(boolean shown) {
                if (shown) {
                    AppPreferences settings = ControlDetailingScreenDock.this.prefs;
                    if (settings != null) {
                        settings.setUserActionCounter(0);
                    }
                }
                ControlDetailingScreenDock.this.finish();
            }
        }, 2, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This first getBinding call triggers the lazy inflation.
        setContentView(getBinding().getRoot());

        requestBluetoothPermission();
        prefs = AppPreferences.companion.getOrCreate(this);

        AppPreferences appPrefs = prefs;
        // With null prefs the premium screen is not opened.
        if (appPrefs != null && !appPrefs.isAppPurchased()) {
            AppPreferences appPrefs1 = prefs;
            ActivityUtilsKt.openPremiumScreen(this, appPrefs1 != null ? appPrefs1.getPremiumScreenNumber() : 1);
        }

        setupListeners();

        // Local copy of the field; the click lambda below captures this value rather than reading
        // the field later.
        AppPreferences prefs = this.prefs;
        // Null prefs are treated like a purchase: the ad area is hidden and no ad is loaded.
        if (prefs == null || prefs.isAppPurchased()) {
            getBinding().optionsList.setVisibility(View.GONE);
        } else {
            ShimmerFrameLayout nativeAdShimmerView = getBinding().includedRow.nativeAdShimmerView;
            NativeAdView nativeAdView = getBinding().includedRow.nativeAdView;
            MediaNativeAdLoader.INSTANCE.loadNativeAdWithMedia(this, nativeAdShimmerView, nativeAdView);
        }

        getBinding().centerIcon.setOnClickListener(v -> {
            ActivityUtilsKt.openPremiumScreen(this, prefs != null ? prefs.getPremiumScreenNumber() : 1);
            ActivityUtilsKt.logClickEvent("control_detail_screen", "premium_clicked");
        });

        if (prefs != null && prefs.isAppPurchased()) {
            getBinding().centerIcon.setVisibility(View.GONE);
        }

        // The observer is tied to this activity's lifecycle; only a true value hides the premium
        // icon and ad area, and false leaves them as they are.
        BillingManager.instance.getPurchasedState()
                .observe(this, new FunctionObserver(value -> {
                    if (((Boolean) value)) {
                        getBinding().centerIcon.setVisibility(View.GONE);
                        getBinding().optionsList.setVisibility(View.GONE);
                    }
                    return Unit.INSTANCE;
                }));
    }

    /**
     * Request code 101 must match the check in onRequestPermissionsResult.
     */
    public final void requestBluetoothPermission() {
        // BLUETOOTH_CONNECT is a runtime permission from API 31 on, so older versions skip the
        // request, and so does an existing grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.BLUETOOTH_CONNECT"}, 101);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101) {
            // An empty result array, as when the request is interrupted, counts as denied; either
            // way the only effect is a toast.
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Bluetooth permission granted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Bluetooth permission denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void setupListeners() {
        SwitchOptionsBinding binding = getBinding();

        binding.leftIcon.setOnClickListener(v -> {
            this.onBackClicked(v);
        });

        binding.thirdSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.onNonDockSwitchChanged(buttonView, isChecked, binding);
        });

        binding.secondSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.onDockedOnSwitchChanged(buttonView, isChecked, binding);
        });

        binding.firstSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            this.onDockedTurnOnOffSwitchChanged(buttonView, isChecked, binding);
        });

        // Restore the switches from the saved dock mode
        String dockSetting;
        // Regex.matches requires the whole string to match, so only the exact stored names select
        // a state; a null or unknown setting leaves the switches at their layout defaults.
        if (prefs != null && (dockSetting = prefs.getDockSetting()) != null && new Regex("DockNone").matches(dockSetting)) {
            binding.thirdSwitch.setCheckedImmediately(true);
            binding.secondSwitch.setCheckedImmediately(false);
            binding.firstSwitch.setCheckedImmediately(false);
        } else if (prefs != null && (dockSetting = prefs.getDockSetting()) != null && new Regex("DockedOn").matches(dockSetting)) {
            binding.thirdSwitch.setCheckedImmediately(false);
            binding.secondSwitch.setCheckedImmediately(true);
            binding.firstSwitch.setCheckedImmediately(false);
        } else if (prefs != null && (dockSetting = prefs.getDockSetting()) != null && new Regex("DockedTurnOnTurnOff").matches(dockSetting)) {
            binding.thirdSwitch.setCheckedImmediately(false);
            binding.secondSwitch.setCheckedImmediately(false);
            binding.firstSwitch.setCheckedImmediately(true);
        }

        binding.rightIcon.setOnClickListener(v -> {
            this.onSettingsClicked(v);
        });
    }

    private final void onBackClicked(View v) {
        onBackPressed();
        ActivityUtilsKt.logClickEvent("control_detail_screen", "back_btn");
    }

    /**
     * Only checking the switch acts; unchecking just logs, so all three switches can end up off
     * while the saved setting keeps its last value.
     */
    private final void onNonDockSwitchChanged(CompoundButton buttonView, boolean isChecked, SwitchOptionsBinding binding) {
        if (isChecked) {
            AppPreferences prefs2 = prefs;
            if (prefs2 != null) {
                prefs2.setDockSetting("DockNone");
            }
            // With DockNone chosen, dock events are no longer listened for, and the flag is
            // cleared so onDestroy does not unregister again.
            if (dockReceiverRegistered) unregisterReceiver(dockReceiver);
            dockReceiverRegistered = false;
            binding.secondSwitch.setCheckedImmediately(false);
            binding.firstSwitch.setCheckedImmediately(false);
        }
        ActivityUtilsKt.logClickEvent("control_detail_screen", "non_dock_switch");
    }

    /**
     * Both docked modes register the same receiver; here they differ only in the string saved to
     * prefs.
     */
    private final void onDockedOnSwitchChanged(CompoundButton buttonView, boolean isChecked, SwitchOptionsBinding binding) {
        if (isChecked) {
            AppPreferences prefs2 = prefs;
            if (prefs2 != null) {
                prefs2.setDockSetting("DockedOn");
            }
            binding.thirdSwitch.setCheckedImmediately(false);
            binding.firstSwitch.setCheckedImmediately(false);
            registerDockReceiver();
        }
        ActivityUtilsKt.logClickEvent("control_detail_screen", "bt_enable_when_docked");
    }

    private final void onDockedTurnOnOffSwitchChanged(CompoundButton buttonView, boolean isChecked, SwitchOptionsBinding binding) {
        if (isChecked) {
            AppPreferences prefs2 = prefs;
            if (prefs2 != null) {
                prefs2.setDockSetting("DockedTurnOnTurnOff");
            }
            binding.thirdSwitch.setCheckedImmediately(false);
            binding.secondSwitch.setCheckedImmediately(false);
            registerDockReceiver();
        }
        ActivityUtilsKt.logClickEvent("control_detail_screen", "bt_enable_dis_docked");
    }

    private final void onSettingsClicked(View v) {
        startActivity(new Intent(this, BluetoothSettingScreen.class));
    }

    /**
     * The flag is set before registering so that onDestroy and the DockNone handler know to
     * unregister.
     */
    public final void registerDockReceiver() {
        dockReceiverRegistered = true;
        // Only the system dock-event broadcast reaches the receiver.
        IntentFilter filter = new IntentFilter("android.intent.action.DOCK_EVENT");
        registerReceiver(dockReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped when no docked mode was chosen during this activity's life.
        if (dockReceiverRegistered && dockReceiver != null) {
            unregisterReceiver(dockReceiver);
        }
    }

    /**
     * Wraps a Kotlin function as a LiveData Observer; equality and hash come from the wrapped
     * function, so two wrappers around the same function compare equal.
     */
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        public final Function1 function;

        public FunctionObserver(Function1 function) {
            this.function = function;
        }

        @Override
        public final Function getFunctionDelegate() {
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

/*
 * Shows the local Bluetooth adapter's name, address, scan mode, state and discovery flag, the
 * bonded devices with their types and service UUIDs, and the connected A2DP devices, plus a banner
 * that paints on or off. In onCreate the screen inflates the shared binding, fills the info views,
 * paints the banner from the adapter, then registers the state receiver so later toggles repaint
 * through onBluetoothStateChanged. The receiver is unregistered in onDestroy. Ads and the premium
 * button depend on AppPreferences and on the BillingManager purchase LiveData. Back navigation
 * waits for the interstitial flow before finishing.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.core.ActivityUtilsKt;
import app.core.AppPreferences;
import app.core.BluetoothStateReceiver;
import app.core.LocaleBaseActivity;

import ads.nativead.SmallNativeAdLoader;

import billing.BillingManager;

import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.permissionx.guolindev.PermissionX;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import messages.MessageHelper;
import messages.MessageType;

import resources.AppColors;
import resources.AppStrings;

import databinding.BluetoothInfoBinding;

import java.util.Iterator;
import java.util.Set;

/**
 * Shows the local adapter's details, its bonded devices and their service UUIDs. As a
 * BluetoothStateReceiver.Listener it repaints the on/off banner whenever Bluetooth is toggled.
 */
public final class BluetoothInfoScreen extends LocaleBaseActivity implements BluetoothStateReceiver.Listener {
    /**
     * Set in onCreate only after showBluetoothInfo has run, which uses its own local adapter. Only
     * updateBluetoothStatus reads this field, and a null here (no Bluetooth hardware) paints the
     * off banner.
     */
    public BluetoothAdapter bluetoothAdapter;
    /**
     * Built with this activity as its listener. onCreate registers it and onDestroy unregisters
     * it, so the two calls must stay paired: unregistering a receiver that was never registered
     * throws IllegalArgumentException.
     */
    public final BluetoothStateReceiver stateReceiver = new BluetoothStateReceiver(this);
    /**
     * When this is null, the purchase checks in onCreate fall through to hiding the ad container,
     * and the premium click falls back to screen number 1.
     */
    public AppPreferences appPreferences;

    /**
     * Inflated on the first getBinding call, which is setContentView in onCreate. Every later call
     * returns the same instance, so all methods and callbacks edit the views that are on screen.
     */
    public final Lazy binding = LazyKt.lazy(() -> BluetoothInfoBinding.inflate(getLayoutInflater()));

    public final BluetoothInfoBinding getBinding() {
        return (BluetoothInfoBinding) binding.getValue();
    }

    /**
     * Paints the banner from the adapter's current state: on when the adapter exists and is
     * enabled, off in every other case. It does the same painting as onBluetoothStateChanged but
     * takes its state from the adapter instead of a broadcast.
     */
    private final void updateBluetoothStatus() {
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            View statusBackground = getBinding().statusBackground;
            if (statusBackground != null) {
                statusBackground.setBackgroundColor(getResources().getColor(AppColors.BLUETOOTH_ON));
            }

            TextView statusText = getBinding().statusText;
            if (statusText != null) {
                statusText.setText(getString(AppStrings.bluetooth_on));
            }
        } else {
            View statusBackground = getBinding().statusBackground;
            if (statusBackground != null) {
                statusBackground.setBackgroundColor(getResources().getColor(AppColors.BLUETOOTH_OFF));
            }

            TextView statusText = getBinding().statusText;
            if (statusText != null) {
                statusText.setText(getString(AppStrings.bluetooth_off));
            }
        }
    }

    @Override
    public void onBluetoothStateChanged(boolean isEnabled) {
        if (isEnabled) {
            View statusBackground = getBinding().statusBackground;
            if (statusBackground != null) {
                statusBackground.setBackgroundColor(getResources().getColor(AppColors.BLUETOOTH_ON));
            }

            TextView statusText = getBinding().statusText;
            if (statusText != null) {
                statusText.setText(getString(AppStrings.bluetooth_on));
            }
        } else {
            View statusBackground = getBinding().statusBackground;
            if (statusBackground != null) {
                statusBackground.setBackgroundColor(getResources().getColor(AppColors.BLUETOOTH_OFF));
            }

            TextView statusText = getBinding().statusText;
            if (statusText != null) {
                statusText.setText(getString(AppStrings.bluetooth_off));
            }
        }
    }

    /**
     * Returns without touching the views when there is no adapter or it is off. Otherwise it fills
     * the fixed text fields, appends one line per bonded device, starts an asynchronous A2DP query
     * that appends more lines later, and finally appends every bonded device's cached UUIDs.
     */
    public final void showBluetoothInfo() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }

        if (!bluetoothAdapter.isEnabled()) {
            return;
        }

        // Android 12 and newer need the runtime Bluetooth permissions
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The permission dialog runs asynchronously, so the adapter reads wait for it: a grant
            // runs this method again, a denial leaves the views as inflated.
            PermissionX.init(this)
                    .permissions(
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    .onExplainRequestReason((scope, deniedList) -> {
                        Intrinsics.checkNotNullParameter(scope, "scope");
                        Intrinsics.checkNotNullParameter(deniedList, "deniedList");

                        // The rationale dialog lists the permissions that are still denied, with
                        // this text and OK/Cancel buttons.
                        String message = getString(AppStrings.permission_rationale);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        scope.showRequestReasonDialog(deniedList, message, "OK", "Cancel");
                    })
                    .request((allGranted, grantedList, deniedList) -> {
                        Intrinsics.checkNotNullParameter(grantedList, "grantedList");
                        Intrinsics.checkNotNullParameter(deniedList, "deniedList");

                        // allGranted needs all three permissions, fine location included. On a
                        // grant the method runs again, now passes the BLUETOOTH_CONNECT check, and
                        // fills the views.
                        if (allGranted) {
                            Toast.makeText(this, "permission granted", Toast.LENGTH_SHORT).show();
                            showBluetoothInfo();
                        } else {
                            // Any denial shows an error message at the bottom for 3000 ms and
                            // leaves the views as inflated.
                            MessageHelper.Companion.show(
                                    BluetoothInfoScreen.this,
                                    "Error",
                                    getString(AppStrings.permission_denied_message),
                                    MessageType.ERROR,
                                    Gravity.BOTTOM,
                                    3000L
                            );
                        }
                    });
            // Stops here so the adapter reads never run while the permission request is still
            // pending.
            return;
        }

        // Reached when BLUETOOTH_CONNECT is granted, or when the device runs below Android 12.
        // There it is not a runtime permission, so the check reports it denied and the SDK clause
        // lets the code through.
        String deviceName = bluetoothAdapter.getName();
        String deviceAddress = bluetoothAdapter.getAddress();
        boolean isDiscovering = bluetoothAdapter.isDiscovering();
        int scanMode = bluetoothAdapter.getScanMode();
        // Scan mode and state are shown as raw int codes, not labels. The method only gets this
        // far when the adapter is enabled, so the state normally reads "12",
        // BluetoothAdapter.STATE_ON.
        int state = bluetoothAdapter.getState();

        BluetoothInfoBinding binding2 = getBinding();
        if (binding2 != null) {
            TextView nameText = binding2.nameText;
            if (nameText != null) {
                // String.valueOf turns a null name into the text "null" instead of throwing.
                nameText.setText(String.valueOf(deviceName));
            }
        }

        BluetoothInfoBinding binding5 = getBinding();
        if (binding5 != null) {
            TextView addressText = binding5.addressText;
            if (addressText != null) {
                addressText.setText(String.valueOf(deviceAddress));
            }
        }

        BluetoothInfoBinding binding6 = getBinding();
        if (binding6 != null) {
            TextView scanModeText = binding6.scanModeText;
            if (scanModeText != null) {
                scanModeText.setText(String.valueOf(scanMode));
            }
        }

            TextView stateText = getBinding().stateText;
            if (stateText != null) {
                stateText.setText(String.valueOf(state));
            }

            TextView discoveringText = getBinding().discoveringText;
            if (discoveringText != null) {
                discoveringText.setText(String.valueOf(isDiscovering));
            }

        Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
        if (!bondedDevices.isEmpty()) {
            // Clears the layout's placeholder text so that the appended device lines start from an
            // empty view.
            getBinding().deviceListText.setText("");
        }
        for (BluetoothDevice device : bondedDevices) {
            String name = device.getName();
            String address = device.getAddress();
            BluetoothClass bluetoothClass = device.getBluetoothClass();
            int type = device.getType();
            // Maps the device type to a label. For example, DEVICE_TYPE_LE gives "Low Energy -
            // LE", and any value that is not classic, LE or dual, such as DEVICE_TYPE_UNKNOWN,
            // gives "Unknown".
            String typeDescription = type != BluetoothDevice.DEVICE_TYPE_CLASSIC
                    ? (type != BluetoothDevice.DEVICE_TYPE_LE ? (type != BluetoothDevice.DEVICE_TYPE_DUAL ? "Unknown" : "Dual Mode - BR/EDR/LE") : "Low Energy - LE")
                    : "Classic - BR/EDR";

            // Each bonded device gets its own line. An empty set leaves the view as inflated.
            BluetoothInfoBinding binding11 = getBinding();
            if (binding11 != null) {
                TextView deviceListText = binding11.deviceListText;
                if (deviceListText != null) {
                    // The class is appended through BluetoothClass.toString, and a null name or
                    // class prints as "null".
                    deviceListText.append("Device: " + name + ", " + address + ", " + bluetoothClass + ", Type: " + typeDescription + "\n");
                }
            }
        }

        // The proxy arrives asynchronously, so the "A2DP Device" lines are appended to the same
        // view after the bonded-device lines, at some later point.
        bluetoothAdapter.getProfileProxy(this, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profileType, BluetoothProfile proxy) {
                Intrinsics.checkNotNullParameter(proxy, "proxy");
                Iterator<BluetoothDevice> iterator = proxy.getConnectedDevices().iterator();

                while (iterator.hasNext()) {
                    BluetoothDevice device = iterator.next();

                    BluetoothInfoBinding binding12 = getBinding();
                    if (binding12 != null) {
                        TextView deviceListText = binding12.deviceListText;
                        if (deviceListText != null) {
                            deviceListText.append("A2DP Device: " + device.getName() + ", " + device.getAddress() + "\n");
                        }
                    }
                }

                // Closes the proxy right after one listing, so the A2DP lines are a snapshot and
                // do not follow later connections.
                bluetoothAdapter.closeProfileProxy(profileType, proxy);
            }

            @Override
            public void onServiceDisconnected(int profileType) {
            }
        }, BluetoothProfile.A2DP);

        Iterator<BluetoothDevice> deviceIterator = bondedDevices.iterator();
        while (deviceIterator.hasNext()) {
            BluetoothDevice device = deviceIterator.next();
            // getUuids returns the cached service UUIDs and gives null when none are cached, so
            // such a device adds nothing. The UUIDs of all devices go into one view, one per line,
            // without device labels.
            ParcelUuid[] uuids = device.getUuids();
            if (uuids != null) {
                for (ParcelUuid uuid : uuids) {
                    BluetoothInfoBinding binding14 = getBinding();
                    if (binding14 != null) {
                        TextView uuidsText = binding14.uuidsText;
                        if (uuidsText != null) {
                            uuidsText.append(uuid + "\n");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This first getBinding call inflates the layout. It must come before any listener or view
        // access below.
        setContentView(getBinding().getRoot());

        appPreferences = AppPreferences.Companion.getOrCreate(this);
        setupClickListeners();
        // Safe to run before bluetoothAdapter is assigned, because showBluetoothInfo fetches its
        // own default adapter.
        showBluetoothInfo();

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        updateBluetoothStatus();
        // Registered after the first paint, so any later toggle reaches onBluetoothStateChanged
        // and repaints the banner.
        registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        if (appPreferences != null && !appPreferences.isAppPurchased()) {
            SmallNativeAdLoader smallNativeAdLoader = SmallNativeAdLoader.INSTANCE;
            ShimmerFrameLayout shimmerFrameLayout = getBinding().nativeAdContainer.nativeAdShimmerView;
            Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "nativeAdShimmerView");
            NativeAdView nativeAdView = getBinding().nativeAdContainer.nativeAdView;
            Intrinsics.checkNotNullExpressionValue(nativeAdView, "nativeAdView");

            // The shimmer view and the ad view from the included ad layout are handed to the
            // loader, which fills them in.
            smallNativeAdLoader.loadSmallNativeAd(this, shimmerFrameLayout, nativeAdView);
        } else {
            getBinding().adContainer.setVisibility(View.GONE);
        }

        getBinding().premiumButton.setOnClickListener(v -> {
            // Opens the premium screen variant stored in preferences, or variant 1 when
            // preferences are missing, and then logs the click.
            ActivityUtilsKt.openPremiumScreen(this, appPreferences != null ? appPreferences.getPremiumScreenNumber() : 1);
            ActivityUtilsKt.logClickEvent("bt_info_screen", "premium_btn");
        });

        // Hides the button for a purchase that is already stored. The observer below handles
        // purchases made while this screen is open.
        if (appPreferences != null && appPreferences.isAppPurchased()) {
            getBinding().premiumButton.setVisibility(View.GONE);
        }
        // Observed with this activity as lifecycle owner. Only a true value hides the button and
        // the ad container, and a false value never shows them again.
        BillingManager.instance.getPurchasedState().observe(this, new FunctionObserver(isPurchased -> {
            if ((Boolean) isPurchased) {
                getBinding().premiumButton.setVisibility(View.GONE);
                getBinding().adContainer.setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(stateReceiver);
    }

    private final void setupClickListeners() {
        getBinding().backButton.setOnClickListener(v -> {
            // The click is logged right away, while the interstitial flow started by onBackPressed
            // is still running.
            onBackPressed();
            ActivityUtilsKt.logClickEvent("bt_info_screen", "back_icon_btn");
        });

        getBinding().settingButton.setOnClickListener(v -> {
            // Opens the settings screen on top of this one, which stays in the back stack.
            Intent intent = new Intent(this, BluetoothSettingScreen.class);
            startActivity(intent);
            ActivityUtilsKt.logClickEvent("bt_info_screen", "setting_btn");
        });
    }

    @Override
    public void onBackPressed() {
        // finish() runs only inside the callback, so the screen stays open until the ad flow
        // reports. The action counter is reset only when an ad was shown.
        InterstitialAdManager.loadAndShowInterstitialDefault$default(InterstitialAdManager.Companion.getInstance(), this, null, new InterstitialAdManager.InterstitialCallback() {
            @Override
            public void onResult(boolean shown) {
                // An ad that was not shown leaves the counter as it is, and the screen still
                // finishes.
                if (shown && appPreferences != null) {
                    appPreferences.setUserActionCounter(0);
                }

                finish();
            }
        }, 2, null);
    }

    // Adapts a Kotlin function to a LiveData observer
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        /**
         * The wrapped function. It also serves as the identity used by equals and hashCode.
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
            // Passes each LiveData value on to the function unchanged, which returns Unit.
            function.invoke(obj);
        }

        @Override
        public final boolean equals(Object obj) {
            // Two observers are equal only when both wrap the same function delegate. This lets
            // LiveData treat a second wrapper of the same function as the same observer.
            if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
                return false;
            }

            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }

        @Override
        public final int hashCode() {
            // Follows the delegate's hash so that it stays consistent with equals.
            return getFunctionDelegate().hashCode();
        }
    }
}

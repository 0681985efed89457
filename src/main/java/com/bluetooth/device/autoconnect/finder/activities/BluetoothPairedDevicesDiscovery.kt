/*
 * Shows the phone's bonded Bluetooth devices in a list, lets the user pick a drawable icon for a
 * device name or unpair a device, and hosts a native ad, a premium badge and an interstitial on
 * exit. onCreate builds the adapter over the shared pairedDevices list, then startScan checks
 * permissions and hands off to loadPairedDevices, which reads the bonded set on the IO dispatcher
 * and swaps the list contents on the main thread. A bond-state receiver rescans whenever a bond is
 * removed. Icon choices go through the view model, and its pairedIcons LiveData feeds them back
 * into the adapter.
 */
package com.bluetooth.device.autoconnect.finder.activities

import resources.AppStrings
import resources.DrawableRes
import resources.LayoutIds
import resources.ViewIds
import messages.MessageHelper
import messages.MessageType
import ads.nativead.MediaNativeAdLoader
import app.bluetooth.events.BluetoothViewModelFactory
import app.bluetooth.events.PairedIcon
import app.bluetooth.ui.ImageAdapter
import app.bluetooth.ui.PairedDeviceAdapter
import app.core.AppPreferences
import app.core.LocaleBaseActivity
import app.core.isNetworkConnected
import app.core.logClickEvent
import app.core.openPremiumScreen
import billing.BillingManager
import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager
import com.bluetooth.device.autoconnect.finder.bluetoothlogs.BluetoothLogsViewModel
import com.permissionx.guolindev.PermissionX
import databinding.ActivityPairedDevicesBinding
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BluetoothPairedDevicesDiscovery : LocaleBaseActivity() {

    /**
     * Assigned in onCreate before the first startScan; loadPairedDevices and updatePairedIcons
     * call it, so neither may run before onCreate has built it.
     */
    private lateinit var deviceAdapter: PairedDeviceAdapter
    /**
     * The same list instance is passed to PairedDeviceAdapter, so it is only ever changed in place
     * with clear and addAll, never reassigned, and only on the main thread.
     */
    private val pairedDevices: MutableList<BluetoothDevice> = mutableListOf()
    /**
     * Created lazily on first access, through a factory built from the application.
     */
    private val viewModel: BluetoothLogsViewModel by viewModels { createViewModelFactory() }
    /**
     * The 35 icons offered in the options dialog; with a 5-column grid they fill 7 rows.
     */
    private val deviceIcons: List<Int> = listOf(
        DrawableRes.deviceIcon1, DrawableRes.deviceIcon2, DrawableRes.deviceIcon3, DrawableRes.deviceIcon4, DrawableRes.deviceIcon5,
        DrawableRes.deviceIcon6, DrawableRes.deviceIcon7, DrawableRes.deviceIcon8, DrawableRes.deviceIcon9,
        DrawableRes.deviceIcon10, DrawableRes.deviceIcon11, DrawableRes.deviceIcon12, DrawableRes.deviceIcon13, DrawableRes.deviceIcon14, DrawableRes.deviceIcon15,
        DrawableRes.deviceIcon16, DrawableRes.deviceIcon17, DrawableRes.deviceIcon18, DrawableRes.deviceIcon19, DrawableRes.deviceIcon20, DrawableRes.deviceIcon21,
        DrawableRes.deviceIcon22, DrawableRes.deviceIcon23, DrawableRes.deviceIcon24,
        DrawableRes.deviceIcon25, DrawableRes.deviceIcon26, DrawableRes.deviceIcon27, DrawableRes.deviceIcon28, DrawableRes.deviceIcon29,
        DrawableRes.deviceIcon30, DrawableRes.deviceIcon31, DrawableRes.deviceIcon32, DrawableRes.deviceIcon33, DrawableRes.deviceIcon34,
        DrawableRes.deviceIcon35
    )
    /**
     * Set in onCreate; the null-safe calls elsewhere make view updates no-ops while it is null.
     */
    private var binding: ActivityPairedDevicesBinding? = null
    /**
     * Assigned in onCreate after startScan but before loadNativeAd, which treats null as "no ads".
     */
    private var adManager: AppPreferences? = null

    private fun createViewModelFactory(): ViewModelProvider.Factory {
        return BluetoothViewModelFactory(application)
    }

    /**
     * On versions below Android 12 the list loads straight away. From 12 on it loads only if all
     * three permissions are granted; otherwise an error message is shown and the list keeps its
     * current contents. Both paths launch in lifecycleScope, so the load is cancelled when the
     * activity is destroyed.
     */
    private fun startScan() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            lifecycleScope.launch {
                loadPairedDevices()
            }
        } else {
            PermissionX.init(this)
                .permissions(
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION
                )
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList, getString(AppStrings.permissionRationale), "OK", "Cancel"
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        lifecycleScope.launch {
                            loadPairedDevices()
                        }
                    } else {
                        MessageHelper.show(
                            this@BluetoothPairedDevicesDiscovery,
                            "Error",
                            getString(AppStrings.bluetoothPermissionMessage),
                            MessageType.ERROR,
                            Gravity.BOTTOM,
                            3000
                        )
                    }
                }
        }
    }

    /**
     * Returns without touching the list when there is no adapter, Bluetooth is off or
     * BLUETOOTH_CONNECT is missing, so the previous contents stay on screen.
     */
    private suspend fun loadPairedDevices() {
        withContext(Dispatchers.IO) {
            try {
                val adapter = BluetoothAdapter.getDefaultAdapter()

                if (adapter == null || !adapter.isEnabled) return@withContext

                // BLUETOOTH_CONNECT is a runtime permission only from Android 12 on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    ContextCompat.checkSelfPermission(
                        this@BluetoothPairedDevicesDiscovery,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return@withContext
                }

                // bondedDevices is a Set, so each device appears once; addAll copies it in the
                // set's iteration order.
                val devices = adapter.bondedDevices
                // The list is cleared first, so a rescan replaces entries instead of appending
                // duplicates, and an empty bonded set empties it (the last device was unpaired).
                if (devices.isNotEmpty() || pairedDevices.isNotEmpty()) {
                    // The bonded set is read on the IO dispatcher, while the list the RecyclerView
                    // reads is changed on the main thread, with the adapter told at once.
                    withContext(Dispatchers.Main) {
                        pairedDevices.clear()
                        pairedDevices.addAll(devices)
                        deviceAdapter.notifyDataSetChanged()
                    }
                }
            } catch (e: SecurityException) {
                // A SecurityException from the Bluetooth calls is reported to the user on the main
                // thread instead of crashing the coroutine.
                withContext(Dispatchers.Main) {
                    MessageHelper.show(
                        this@BluetoothPairedDevicesDiscovery,
                        "Permission Error",
                        "Bluetooth permission denied. Cannot fetch devices.",
                        MessageType.ERROR,
                        Gravity.BOTTOM,
                        3000
                    )
                }
            }
        }
    }

    /**
     * Goes through the overridden onBackPressed, so the back button also passes through the
     * interstitial.
     */
    fun onBackClicked(v: View?) {
        onBackPressed()
    }

    fun openSettings(v: View?) {
        val intent = Intent(this@BluetoothPairedDevicesDiscovery, BluetoothSettingScreen::class.java)
        startActivity(intent)
        logClickEvent(
            "bt_pair_devices_discovery",
            "settings_btn"
        )
    }

    fun onPremiumClicked(v: View?) {
        // Falls back to screen number 1 when the preferences have not been created yet.
        openPremiumScreen(adManager?.premiumScreenNumber ?: 1)
    }

    /**
     * Only hides the views when the value is true; false or null leaves them as they are and never
     * shows them again.
     */
    private fun hideLoadingViews(hasPurchased: Boolean?) {
        if (hasPurchased == true) {
            binding?.adContainer?.visibility = View.GONE
            binding?.premiumBadge?.visibility = View.GONE
        }
    }

    /**
     * Called by the list adapter with "icon" or "unpair"; any other click type does nothing.
     */
    fun onDeviceItemClick(clickType: String, device: BluetoothDevice) {
        when (clickType) {
            "icon" -> {
                // The permission request runs asynchronously, so the options dialog below opens at
                // once, whatever the user answers.
                if (ContextCompat.checkSelfPermission(
                        this@BluetoothPairedDevicesDiscovery,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ) {
                    PermissionX.init(this@BluetoothPairedDevicesDiscovery)
                        .permissions(
                            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        .onExplainRequestReason { scope, deniedList ->
                            scope.showRequestReasonDialog(
                                deniedList, getString(AppStrings.permissionRationale), "OK", "Cancel"
                            )
                        }
                        .request { allGranted, grantedList, deniedList ->
                            if (allGranted) {
                                MessageHelper.show(
                                    this@BluetoothPairedDevicesDiscovery,
                                    "Permission granted",
                                    getString(AppStrings.bluetoothPermissionMessage),
                                    MessageType.SUCCESS,
                                    Gravity.BOTTOM,
                                    3000
                                )
                            } else {
                                MessageHelper.show(
                                    this@BluetoothPairedDevicesDiscovery,
                                    "Error",
                                    getString(AppStrings.bluetoothPermissionMessage),
                                    MessageType.ERROR,
                                    Gravity.BOTTOM,
                                    3000
                                )
                            }
                        }
                }
                // Devices without a readable name are labelled by their hardware address; this
                // string is what the saved PairedIcon carries.
                val deviceName = device.name ?: device.address
                showDeviceOptionsDialog(deviceName)
            }

            "unpair" -> {
                unpairDevice(device)
            }
        }
    }

    /**
     * Runs once, 3000 ms after onCreate. With at least one device it hides the loading view and
     * shows the list; with none it shows the empty view and hides the scanning view.
     */
    private fun updateDeviceListVisibility() {
        if (pairedDevices.size > 0) {
            binding?.loadingView?.visibility = View.GONE
            binding?.deviceRecyclerView?.visibility = View.VISIBLE
        } else {
            binding?.emptyView?.visibility = View.VISIBLE
            binding?.scanningView?.visibility = View.GONE
        }
    }

    private fun updatePairedIcons(icons: List<PairedIcon>?) {
        // A null or empty emission leaves the icons the adapter already has.
        if (icons == null || icons.size <= 0) return
        deviceAdapter.setPairedIcons(icons)
    }

    /**
     * Swaps the empty view for the scanning view, rescans, and checks the list again after a fixed
     * 3000 ms rather than when the load finishes.
     */
    fun onRetryClicked(v: View?) {
        binding?.emptyView?.visibility = View.GONE
        binding?.scanningView?.visibility = View.VISIBLE
        startScan()
        // A no-argument Handler uses the current thread's looper, which is the main looper here,
        // so the view changes run on the UI thread.
        Handler().postDelayed(::refreshListVisibility, 3000)
        logClickEvent(
            "bt_pair_devices_discovery",
            "retry_devices_btn"
        )
    }

    private fun refreshListVisibility() {
        if (pairedDevices.size > 0) {
            binding?.loadingView?.visibility = View.GONE
            binding?.deviceRecyclerView?.visibility = View.VISIBLE
        } else {
            binding?.emptyView?.visibility = View.VISIBLE
            binding?.scanningView?.visibility = View.GONE
        }
    }

    /**
     * Any failure of the reflective lookup or call lands in the catch and shows an error message;
     * on success the user is told that unpairing has started.
     */
    private fun unpairDevice(device: BluetoothDevice) {
        try {
            // removeBond is a hidden API, so it is reached through reflection
            device.javaClass.getMethod("removeBond").invoke(device)
            MessageHelper.show(
                this@BluetoothPairedDevicesDiscovery,
                "Bluetooth Pairing",
                "Unpairing this device",
                MessageType.INFO,
                Gravity.BOTTOM,
                3000
            )
            // The removal finishes after removeBond returns, so this rescan may still find the
            // device; bondReceiver rescans once the system reports the bond gone.
            startScan()
        } catch (_: Exception) {
            MessageHelper.show(
                this@BluetoothPairedDevicesDiscovery,
                "Error",
                "Could not unpair this device",
                MessageType.ERROR,
                Gravity.BOTTOM,
                3000
            )
        }
    }

    /** Reloads the list when a bond is removed, which happens after removeBond returns. */
    private val bondReceiver = object : BroadcastReceiver() {
        // The ERROR default means an intent without the extra never triggers a rescan. A bond
        // reaching BOND_NONE on any device, not just the one unpaired here, reloads the list.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR) == BluetoothDevice.BOND_NONE) {
                startScan()
            }
        }
    }

    /**
     * The icon last tapped in the grid is held in a local variable until Save is pressed. Saving
     * with no selection stores deviceIcon1. Any exception while building the dialog is swallowed,
     * so no dialog appears.
     */
    private fun showDeviceOptionsDialog(deviceName: String) {
        // Declared before the click listeners so their closures can dismiss it; it is assigned
        // when the dialog is created and shown below, before any click can arrive.
        var dialog: AlertDialog? = null
        var selectedIconResId: Int? = null

        try {

            val builder = AlertDialog.Builder(this)
            val inflater = LayoutInflater.from(this)
            val dialogView = inflater.inflate(LayoutIds.dialogDeviceIcons, null)

            if (dialogView.parent != null) {
                (dialogView.parent as ViewGroup).removeAllViews()
            }

            val recyclerView = dialogView.findViewById<RecyclerView>(ViewIds.iconRecyclerView)
            val closeBtn = dialogView.findViewById<ImageView>(ViewIds.closeButton)
            val saveLayout = dialogView.findViewById<ConstraintLayout>(ViewIds.saveLayout)

            // Five columns per row of icons.
            recyclerView.layoutManager = GridLayoutManager(this, 5)
            // Each tap overwrites the previous choice, so only the last tapped icon is saved.
            recyclerView.adapter = ImageAdapter(deviceIcons) { resId -> selectedIconResId = resId }

            saveLayout.setOnClickListener {
                dialog?.dismiss()
                viewModel.savePairedIcon(
                    PairedIcon(
                        0,
                        deviceName,
                        selectedIconResId ?: DrawableRes.deviceIcon1
                    )
                )

                MessageHelper.show(
                    this,
                    "Info",
                    "Updating icon for this device",
                    MessageType.INFO,
                    Gravity.BOTTOM,
                    3000
                )

                dialog?.dismiss()
            }

            // Closing discards the selection without saving.
            closeBtn.setOnClickListener { dialog?.dismiss() }

            builder.setView(dialogView)
            dialog = builder.create().apply {
                // Back presses and outside touches do not close it; the only ways out are the
                // close and save controls.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                show()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Hides the ad container when offline, when the preferences are not yet loaded or when the app
     * is purchased; otherwise it loads a native ad into the shimmer and ad views of the binding.
     */
    private fun loadNativeAd() {
        if (!isNetworkConnected()
            || adManager == null
            || adManager!!.isAppPurchased
        ) {
            binding?.adContainer?.visibility = View.GONE
            return
        }
        MediaNativeAdLoader.loadNativeAdWithMedia(
            this,
            binding!!.nativeAd.nativeAdShimmerView,
            binding!!.nativeAd.nativeAdView
        )
    }

    override fun onBackPressed() {
        // finish runs from the callback whether or not the ad was shown, so leaving waits for the
        // ad manager's answer. The action counter is reset only when an ad was actually displayed.
        InterstitialAdManager.getInstance().apply {
            loadAndShowInterstitial(this@BluetoothPairedDevicesDiscovery, getString(AppStrings.interstitial_default_id), object : InterstitialAdManager.InterstitialCallback {
                override fun onResult(isAdShown: Boolean) {
                    if (isAdShown) { adManager?.userActionCounter = 0 }
                    finish()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Everything below dereferences binding with !!, so it must be set before any of it runs.
        binding = ActivityPairedDevicesBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        binding!!.backButton.setOnClickListener { v -> onBackClicked(v) }
        binding!!.deviceRecyclerView.layoutManager = LinearLayoutManager(this)

        // Built before startScan because loadPairedDevices notifies this adapter once the list has
        // been filled.
        deviceAdapter = PairedDeviceAdapter(
            this, pairedDevices, arrayListOf()
        ) { clickType, device -> onDeviceItemClick(clickType, device) }
        binding!!.deviceRecyclerView.adapter = deviceAdapter
        startScan()
        // Lets an unpair that completes after removeBond returns refresh the list; it is
        // unregistered in onDestroy.
        registerReceiver(bondReceiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
        // Gives the first load time to finish before choosing between the list and the empty view.
        Handler().postDelayed(::updateDeviceListVisibility,3000)
        viewModel.pairedIcons.observe(this) { icons ->
            updatePairedIcons(icons)
        }

        binding!!.retryButton.setOnClickListener { v -> onRetryClicked(v) }
        binding!!.settingsButton.setOnClickListener { v -> openSettings(v) }
        // Must come before loadNativeAd and the purchase check below, which both read it.
        adManager = AppPreferences.getOrCreate(this)
        loadNativeAd()
        binding!!.premiumBadge.setOnClickListener { v -> onPremiumClicked(v) }

        // Hides the badge at once from the stored purchase flag; the billing observer below also
        // hides it if a purchase is reported later.
        if (adManager?.isAppPurchased == true) {
            binding!!.premiumBadge.visibility = View.GONE
        }
        BillingManager.purchasedState.observe(this) { hasPurchased ->
            hideLoadingViews(
                hasPurchased
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver registered in onCreate, once per lifecycle.
        unregisterReceiver(bondReceiver)
    }
}

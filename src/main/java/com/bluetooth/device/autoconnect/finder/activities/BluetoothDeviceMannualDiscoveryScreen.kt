/*
 * Runs a screen that scans for nearby Bluetooth devices, lists them, and opens an RFCOMM socket to
 * the one the user taps, alongside a banner ad, interstitials and premium hooks. Taps on the
 * status containers start PermissionX requests whose granted results lead to
 * ensureBluetoothEnabled, which either starts discovery at once or asks the system to enable
 * Bluetooth and continues in onActivityResult with request code 1. During a scan, foundReceiver
 * appends each reported device to deviceList, the same list the recycler adapter draws, and a row
 * tap stores selectedDevice for the connect button. The status banner follows
 * BluetoothStateReceiver callbacks, and onDestroy unregisters both receivers and closes the last
 * socket.
 */
package com.bluetooth.device.autoconnect.finder.activities

import res.AppColors
import res.AppStrings

import ads.nativead.AdActionCallbacks
import ads.nativead.AdPosition
import ads.nativead.BannerAdLoader

import app.bluetooth.ui.BluetoothDeviceAdapter

import app.core.AppPreferences
import app.core.BluetoothStateReceiver
import app.core.LocaleBaseActivity
import app.core.isNetworkConnected
import app.core.logClickEvent
import app.core.openPremiumScreen

import billing.BillingManager

import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager

import messages.MessageHelper
import messages.MessageType

import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope

import databinding.ActivityBinding
import databinding.AdDialogBinding

import android.annotation.SuppressLint
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements BluetoothStateReceiver.Listener so the stateReceiver built in onCreate with this as
 * its listener can report adapter on/off changes to onBluetoothStateChanged.
 */
class BluetoothDeviceMannualDiscoveryScreen : LocaleBaseActivity(), BluetoothStateReceiver.Listener {
    /**
     * Set from the default adapter in onCreate; null there means the hardware has no Bluetooth
     * adapter.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Created in onCreate around deviceList, so every change to that list must be followed by
     * notifyDataSetChanged to redraw the rows.
     */
    private var deviceAdapter: BluetoothDeviceAdapter? = null
    /**
     * Shared by startDiscovery, which clears it, and foundReceiver, which appends to it; both run
     * on the main thread. Nothing checks for duplicates, so a device reported by two ACTION_FOUND
     * broadcasts in one scan is listed twice.
     */
    private val deviceList = mutableListOf<BluetoothDevice>()
    /**
     * Null until a row is tapped; while null the connect button shows the deviceNotSelected
     * message instead of connecting.
     */
    private var selectedDevice: BluetoothDevice? = null
    @Volatile
    private var connectedSocket: BluetoothSocket? = null
    /**
     * Becomes true on the first startDiscovery call and never returns to false; stopDiscovery only
     * unregisters foundReceiver when it is true.
     */
    private var discoveryStarted = false
    /**
     * Preferences object from AppPreferences.getOrCreate; supplies the purchase flag, the action
     * counters reset after interstitials, and the premium screen number.
     */
    private var adManager: AppPreferences? = null

    /**
     * Nullable, so every view access below goes through ?. and silently does nothing if the
     * binding is missing.
     */
    private var binding: ActivityBinding ?= null
    /**
     * Must be assigned in onCreate before onDestroy runs, since onDestroy unregisters it
     * unconditionally.
     */
    private lateinit var stateReceiver: BluetoothStateReceiver
    /**
     * Loads the banner only when the network is up and the stored purchase flag is false; a null
     * adManager, a purchased app or no network all hide the ad container.
     */
    private fun showBannerAd() {
        if (isNetworkConnected()) {
            if (adManager != null && !adManager!!.isAppPurchased) {
                binding?.adContainer?.visibility = View.VISIBLE
                val bannerLoader = BannerAdLoader()
                val nativeAdContainer = binding?.header?.nativeAdContainer
                bannerLoader.load(
                    this@BluetoothDeviceMannualDiscoveryScreen,
                    nativeAdContainer,
                    binding?.adLayout,
                    binding?.adContainer,
                    getString(AppStrings.collapsible_banner_ad_id),
                    1,
                    false,
                    true,
                    AdPosition.BOTTOM,
                    object : AdActionCallbacks {
                        // All six callbacks are empty, so load success, clicks or errors never
                        // change anything on this screen.
                        override fun onAdImpression() {
                        }

                        override fun onAdReady() {
                        }

                        override fun onAdOpened() {
                        }

                        override fun onAdClosed() {
                        }

                        override fun onAdLeftApp() {
                        }

                        override fun onAdError(error: String) {
                        }
                    })
            } else {
                // Reached when adManager is null or the app is purchased.
                binding?.adContainer?.visibility = View.GONE
            }
        } else {
            binding?.adContainer?.visibility = View.GONE
        }
    }

    /**
     * Non-cancelable dialog, so back presses and outside taps do not close it; each button runs
     * its callback first and then dismisses.
     */
    fun showConfirmDialog(onYesClick: () -> Unit, onNoClick: () -> Unit) {
        val dialogBinding = AdDialogBinding.inflate(LayoutInflater.from(this))
        val dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(false)
        // The transparent window background leaves only the inflated layout visible, and the
        // layout call stretches it to full width with content height.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setGravity(Gravity.CENTER)

        dialogBinding.yesButton.setOnClickListener {
            onYesClick()
            dialog.dismiss()
        }
        dialogBinding.noButton.setOnClickListener {
            onNoClick()
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Launched in a new Main-dispatcher scope that is not tied to the activity lifecycle. With
     * Bluetooth on it goes straight to startDiscovery; with it off it sends ACTION_REQUEST_ENABLE
     * under request code 1, and onActivityResult starts discovery if the user accepts.
     */
    private fun ensureBluetoothEnabled() {
        CoroutineScope(Dispatchers.Main).launch {
            // The !! throws a NullPointerException when bluetoothAdapter is null, because
            // isEnabled then evaluates to null.
            if (!bluetoothAdapter?.isEnabled!!) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)

                // The PermissionX request is asynchronous, so the enable intent below is launched
                // right after it in either case. A fully granted result comes back through
                // onEnableScanPermissionResult and calls this method again.
                if (ContextCompat.checkSelfPermission(
                        this@BluetoothDeviceMannualDiscoveryScreen,
                        android.Manifest.permission.BLUETOOTH_CONNECT
                    ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PermissionX.init(this@BluetoothDeviceMannualDiscoveryScreen)
                        .permissions(
                            android.Manifest.permission.BLUETOOTH_SCAN,
                            android.Manifest.permission.BLUETOOTH_CONNECT,
                            android.Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        .onExplainRequestReason { scope, denied -> showEnableScanDeniedRationale(scope, denied) }
                        .request { allGranted, granted, denied ->
                            onEnableScanPermissionResult(
                                allGranted,
                                granted,
                                denied
                            )
                        }
                }
                // Request code 1 is the only code onActivityResult reacts to.
                startActivityForResult(enableBtIntent, 1)
            } else {
                startDiscovery()
            }
        }
    }

    /**
     * PermissionX shows this dialog for the denied permissions; its positive button asks for them
     * again and the negative one ends the request with those permissions denied.
     */
    private fun showEnableScanDeniedRationale(scope: ExplainScope, denied: List<String>) {
        scope.showRequestReasonDialog(
            denied,
            getString(AppStrings.permissionDeniedMessage),
            "OK",
            "Cancel"
        )
    }

    /**
     * Only a full grant counts; a partial grant takes the error path and shows a 3-second error
     * message.
     */
    private fun onEnableScanPermissionResult(
        allGranted: Boolean,
        granted: List<String>,
        denied: List<String>
    ) {
        if (allGranted) {
            ensureBluetoothEnabled()
        } else {

            MessageHelper.show(
                this,
                "Error",
                this.getString(AppStrings.permissionError),
                MessageType.ERROR,
                Gravity.BOTTOM,
                3000
            )
        }
    }

    /**
     * Performs no permission check of its own; the user's answer returns through onActivityResult
     * with code 1.
     */
    fun requestEnableBluetooth() {
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivityForResult(enableBtIntent, 1)
    }

    @SuppressLint("MissingPermission")
    private fun connectToDevice(device: BluetoothDevice) {
        // The connect blocks until the device answers, so it runs on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Without BLUETOOTH_CONNECT the whole block is skipped, no socket is made, and
                // control still reaches the delayed message below.
                if (ContextCompat.checkSelfPermission(
                        this@BluetoothDeviceMannualDiscoveryScreen,
                        android.Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // getUuids returns only cached service UUIDs and may be null or empty. Either
                    // case throws here, and the catch below shows an error instead of the message.
                    val uuid = device.uuids[0].uuid
                    // Creates the socket only when first read, which is the assignment to
                    // connectedSocket below; NONE is enough because only this coroutine reads it.
                    val socket by lazy(LazyThreadSafetyMode.NONE) {
                        device.createRfcommSocketToServiceRecord(uuid)
                    }

                    // Discovery is cancelled first because a running inquiry slows down or
                    // disturbs RFCOMM connection attempts, as the Android Bluetooth guidance
                    // states.
                    bluetoothAdapter?.cancelDiscovery()

                    // The socket stays open, so the connection holds until the next connect or
                    // onDestroy closes it.
                    connectedSocket?.close()
                    // Stored before connect() so that onDestroy can close it while connect() is
                    // still blocking, which makes connect() throw and end the coroutine through
                    // the catch.
                    connectedSocket = socket
                    // Blocks until the remote side accepts or fails; a failure throws IOException
                    // and lands in the catch below.
                    socket.connect()
                }
                // This coroutine runs on an IO thread, so the message is posted to the main
                // looper, delayed by 2 seconds.
                Handler(Looper.getMainLooper()).postDelayed({ showConnectionRunningMessage() }, 2000)
            } catch (_: Exception) {
                // MessageHelper touches views, so the error is shown back on the main dispatcher;
                // every exception, including the UUID lookup failure, ends here.
                withContext(Dispatchers.Main) {
                    MessageHelper.show(
                        this@BluetoothDeviceMannualDiscoveryScreen,
                        "Error",
                        "Could not connect to this device",
                        MessageType.ERROR,
                        Gravity.BOTTOM,
                        3000
                    )
                }
            }
        }
    }

    /**
     * Shows a 3-second success-type message at the bottom of the screen.
     */
    private fun showConnectionRunningMessage() {

        MessageHelper.show(
            this,
            "Info",
            "Connection is already running",
            MessageType.SUCCESS,
            Gravity.BOTTOM,
            3000
        )
    }

    /**
     * Registers foundReceiver, checks BLUETOOTH_SCAN on Android 12+, then clears the list, starts
     * the adapter's discovery, switches to the scanning view and schedules onDiscoveryFinished
     * after 3 seconds.
     */
    @SuppressLint("MissingPermission")
    private fun startDiscovery() {
        // Register receiver for discovery results
        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        // Registered once (a rescan reuses it); the flag tells stopDiscovery there is something
        // to unregister. Nothing resets it.
        if (!discoveryStarted) registerReceiver(foundReceiver, filter)
        // Set even when the permission branch below returns early, so stopDiscovery will still
        // unregister the receiver that was just registered.
        discoveryStarted = true

        // Start discovery
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.BLUETOOTH_SCAN
            ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        ) {
            // A fully granted result goes to onDiscoveryScanPermissionResult, which goes back
            // through ensureBluetoothEnabled and so re-checks the adapter state before scanning.
            PermissionX.init(this)
                .permissions(
                    android.Manifest.permission.BLUETOOTH_SCAN,
                    android.Manifest.permission.BLUETOOTH_CONNECT,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                )
                .onExplainRequestReason { scope, denied -> showScanRationale(scope, denied) }
                .request { allGranted, granted, denied ->
                    onDiscoveryScanPermissionResult(
                        allGranted,
                        granted,
                        denied
                    )
                }
            // Discovery waits for the PermissionX result above. A granted result re-enters through
            // ensureBluetoothEnabled and starts it.
            return
        }
        // A new scan starts from an empty list, so devices from an earlier scan are not listed
        // twice.
        deviceList.clear()
        deviceAdapter?.notifyDataSetChanged()
        bluetoothAdapter?.startDiscovery()

        // Hides the idle content and shows the scanning indicator for the duration of the timer.
        binding?.scanningView?.visibility = View.VISIBLE
        binding?.idleView?.visibility =
            View.GONE

        // The no-argument Handler binds to the current thread's looper; startDiscovery runs on the
        // main thread, so the callback does too. The 3-second timer does not wait for the
        // adapter's discovery to end, and devices found later still reach the list because
        // foundReceiver stays registered.
        Handler().postDelayed({ onDiscoveryFinished() }, 3000)
    }

    /**
     * Same rationale dialog as the other PermissionX flows, shown when the scan permission request
     * is refused.
     */
    private fun showScanRationale(scope: ExplainScope, denied: List<String>) {
        scope.showRequestReasonDialog(
            denied,
            getString(AppStrings.permissionDeniedMessage),
            "OK",
            "Cancel"
        )
    }

    /**
     * Full grant re-enters ensureBluetoothEnabled; anything less shows the 3-second permission
     * error.
     */
    private fun onDiscoveryScanPermissionResult(
        allGranted: Boolean,
        granted: List<String>,
        denied: List<String>
    ) {
        if (allGranted) {
            ensureBluetoothEnabled()
        } else {

            MessageHelper.show(
                this,
                "Error",
                this.getString(AppStrings.permissionError),
                MessageType.ERROR,
                Gravity.BOTTOM,
                3000
            )
        }
    }

    /**
     * Only changes visibility to the result state: status text, rescan button and list shown, stop
     * button hidden. The adapter's discovery is not stopped here.
     */
    private fun onDiscoveryFinished() {
        binding?.discoveryStatus?.visibility =
            View.VISIBLE

        binding?.rescanButton?.visibility =
            View.VISIBLE
        binding?.stopButton?.visibility =
            View.GONE

        binding?.deviceRecycler?.visibility =
            View.VISIBLE
    }

    /**
     * On Android 12+ without BLUETOOTH_CONNECT it requests the three permissions and continues in
     * handleConnectPermissionResult; otherwise it asks to enable Bluetooth at once.
     */
    @SuppressLint("MissingPermission")
    private fun requestBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionX.init(this)
                .permissions(
                    android.Manifest.permission.BLUETOOTH_SCAN,
                    android.Manifest.permission.BLUETOOTH_CONNECT,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                )
                .onExplainRequestReason { scope, denied -> showScanDeniedRationale(scope, denied) }
                .request { allGranted, granted, denied ->
                    handleConnectPermissionResult(
                        allGranted,
                        granted,
                        denied
                    )
                }

            return
        }

        requestEnableBluetooth()
    }

    /**
     * Shared rationale for the find-devices, turn-on and connect permission flows.
     */
    private fun showScanDeniedRationale(scope: ExplainScope, denied: List<String>) {
        scope.showRequestReasonDialog(
            denied,
            getString(AppStrings.permissionDeniedMessage),
            "OK",
            "Cancel"
        )
    }

    /**
     * Full grant leads to the enable-Bluetooth request; anything else shows the permission error.
     */
    private fun handleConnectPermissionResult(
        allGranted: Boolean,
        granted: List<String>,
        denied: List<String>
    ) {
        if (allGranted) {
            requestEnableBluetooth()
        } else {

            MessageHelper.show(
                this,
                "Error",
                this.getString(AppStrings.permissionError),
                MessageType.ERROR,
                Gravity.BOTTOM,
                3000
            )
        }
    }

    /**
     * Before Android 12, BLUETOOTH_SCAN and BLUETOOTH_CONNECT are not runtime permissions, so only
     * fine location is requested; from Android 12 all three are. The click is logged as soon as
     * the asynchronous request starts, whatever its outcome.
     */
    private fun onFindDevicesClick(view: View) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            PermissionX.init(this)
                .permissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
                .onExplainRequestReason { scope, denied -> showScanDeniedRationale(scope, denied) }
                .request { allGranted, granted, denied ->
                    onFindDevicesPermissionResult(
                        allGranted,
                        granted,
                        denied
                    )
                }
        } else {
            PermissionX.init(this)
                .permissions(
                    android.Manifest.permission.BLUETOOTH_SCAN,
                    android.Manifest.permission.BLUETOOTH_CONNECT,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                )
                .onExplainRequestReason { scope, denied -> showScanDeniedRationale(scope, denied) }
                .request { allGranted, granted, denied ->
                    onFindDevicesPermissionResult(
                        allGranted,
                        granted,
                        denied
                    )
                }
        }
        logClickEvent("bt_manual_discovery", "find_devices_btn")
    }

    /**
     * A full grant leads to ensureBluetoothEnabled, which scans at once or first asks to turn
     * Bluetooth on.
     */
    private fun onFindDevicesPermissionResult(
        allGranted: Boolean,
        granted: List<String>,
        denied: List<String>
    ) {
        if (allGranted) {
            ensureBluetoothEnabled()
        } else {

            MessageHelper.show(
                this,
                "Error",
                this.getString(AppStrings.permissionError),
                MessageType.ERROR,
                Gravity.BOTTOM,
                3000
            )
        }
    }

    /**
     * Asks for the same permission sets as onFindDevicesClick. A full grant continues through
     * requestBluetoothPermissions, requestEnableBluetooth and onActivityResult, so accepting the
     * system enable dialog also starts a scan.
     */
    private fun onTurnOnBluetoothClick(view: View) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            PermissionX.init(this)
                .permissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
                .onExplainRequestReason { scope, denied -> showScanDeniedRationale(scope, denied) }
                .request { allGranted, granted, denied ->
                    onTurnOnPermissionResult(
                        allGranted,
                        granted,
                        denied
                    )
                }
        } else {
            PermissionX.init(this)
                .permissions(
                    android.Manifest.permission.BLUETOOTH_SCAN,
                    android.Manifest.permission.BLUETOOTH_CONNECT,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                )
                .onExplainRequestReason { scope, denied -> showScanDeniedRationale(scope, denied) }
                .request { allGranted, granted, denied ->
                    onTurnOnPermissionResult(
                        allGranted,
                        granted,
                        denied
                    )
                }
        }
        logClickEvent("bt_manual_discovery", "turn_on_bt_btn")
    }

    /**
     * On a full grant it runs requestBluetoothPermissions, which may request BLUETOOTH_CONNECT
     * again on Android 12+ before asking to enable Bluetooth.
     */
    private fun onTurnOnPermissionResult(
        allGranted: Boolean,
        granted: List<String>,
        denied: List<String>
    ) {
        if (allGranted) {
            requestBluetoothPermissions()
        } else {

            MessageHelper.show(
                this,
                "Error",
                this.getString(AppStrings.permissionError),
                MessageType.ERROR,
                Gravity.BOTTOM,
                3000
            )
        }
    }

    /**
     * Opens BluetoothSettingScreen; this screen stays on the back stack.
     */
    private fun onSettingsClick(view: View) {
        startActivity(Intent(this, BluetoothSettingScreen::class.java))
        logClickEvent("bt_manual_discovery", "setting_btn")
    }

    /**
     * Falls back to premium screen number 1 when adManager is null.
     */
    private fun onPremiumClick(view: View) {
        openPremiumScreen(adManager?.premiumScreenNumber ?: 1)
        logClickEvent("bt_manual_discovery", "premium_btn")
    }

    /**
     * Only a true value changes anything; false leaves the premium icon and ad container as they
     * are.
     */
    private fun onPremiumStateChanged(isPurchased: Boolean) {
        if (isPurchased) {
            binding?.premiumIcon?.visibility = View.GONE
            binding?.adContainer?.visibility = View.GONE
        }
    }

    /**
     * Yes sets userActionCounter from actionCounter and shows an interstitial; once its result
     * arrives, shown or not, ensureBluetoothEnabled runs. No does nothing, because its callback is
     * an empty lambda.
     */
    private fun onExitClick(view: View) {
        showConfirmDialog({
            // The !! throws if adManager is null.
            adManager!!.userActionCounter = adManager!!.actionCounter
            InterstitialAdManager.getInstance().loadAndShowInterstitial(
                this@BluetoothDeviceMannualDiscoveryScreen,
                getString(AppStrings.interstitial_default_id),
                object : InterstitialAdManager.InterstitialCallback {
                    // The counter resets to 0 only when the interstitial was actually shown;
                    // otherwise it keeps the copied actionCounter value.
                    override fun onResult(shown: Boolean) {
                        if (shown) {
                            if (adManager != null) {
                                adManager!!.userActionCounter = 0
                            }
                        }
                        ensureBluetoothEnabled()
                    }
                })
        }, {})
    }

    /**
     * Needs all four permissions for the on styling; one missing permission gives the off styling.
     * It writes the same views and strings as updateBluetoothStatusUi, so whichever runs last
     * decides what is shown.
     */
    private fun updatePermissionStatus() {
        val hasPermissions =
            PermissionX.isGranted(this, android.Manifest.permission.BLUETOOTH_SCAN) &&
                PermissionX.isGranted(this, android.Manifest.permission.BLUETOOTH_CONNECT) &&
                PermissionX.isGranted(this, android.Manifest.permission.ACCESS_FINE_LOCATION) &&
                PermissionX.isGranted(this, android.Manifest.permission.ACCESS_COARSE_LOCATION)

        if (hasPermissions) {
            binding?.statusBackground?.setBackgroundColor(
                resources.getColor(
                    AppColors.statusOn
                )
            )
            binding?.enabledContainer?.visibility = View.VISIBLE
            binding?.disabledContainer?.visibility = View.GONE
            binding?.statusText?.text = getString(AppStrings.bluetoothOn)
        } else {
            binding?.statusBackground?.setBackgroundColor(
                resources.getColor(
                    AppColors.statusOff
                )
            )
            binding?.enabledContainer?.visibility = View.GONE
            binding?.disabledContainer?.visibility = View.VISIBLE
            binding?.statusText?.text = getString(AppStrings.bluetoothOff)
        }
    }

    /**
     * A null adapter counts as off, because null == true is false.
     */
    fun updateBluetoothStatusUi() {
        val isEnabled = bluetoothAdapter?.isEnabled == true
        if (isEnabled) {
            binding?.statusBackground?.setBackgroundColor(
                resources.getColor(
                    AppColors.statusOn
                )
            )
            binding?.enabledContainer?.visibility = View.VISIBLE
            binding?.disabledContainer?.visibility = View.GONE
            binding?.statusText?.text = getString(AppStrings.bluetoothOn)
        } else {
            binding?.statusBackground?.setBackgroundColor(
                resources.getColor(
                    AppColors.statusOff
                )
            )
            binding?.enabledContainer?.visibility = View.GONE
            binding?.disabledContainer?.visibility = View.VISIBLE
            binding?.statusText?.text = getString(AppStrings.bluetoothOff)
        }
    }

    /**
     * Called by stateReceiver on adapter state changes and restyles the status views exactly as
     * updateBluetoothStatusUi does.
     */
    override fun onBluetoothStateChanged(isActive: Boolean) {
        if (isActive) {
            binding?.statusBackground?.setBackgroundColor(
                resources.getColor(
                    AppColors.statusOn
                )
            )
            binding?.enabledContainer?.visibility = View.VISIBLE
            binding?.disabledContainer?.visibility = View.GONE
            binding?.statusText?.text = getString(AppStrings.bluetoothOn)
        } else {
            binding?.statusBackground?.setBackgroundColor(
                resources.getColor(
                    AppColors.statusOff
                )
            )
            binding?.enabledContainer?.visibility = View.GONE
            binding?.disabledContainer?.visibility = View.VISIBLE
            binding?.statusText?.text = getString(AppStrings.bluetoothOff)
        }
    }

    /**
     * Only request code 1 with RESULT_OK starts a scan; a declined enable request or any other
     * code does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            startDiscovery()
        }
    }

    /**
     * Does not call super, so leaving depends on the callback: finish runs after the interstitial
     * result whether or not an ad was shown, and the counter resets only when one was.
     */
    override fun onBackPressed() {
        val interstitialAdManager = InterstitialAdManager.getInstance()
        interstitialAdManager?.loadAndShowInterstitial(this, getString(AppStrings.interstitial_default_id), object : InterstitialAdManager.InterstitialCallback {
                override fun onResult(shown: Boolean) {
                    if (shown) {
                        if (adManager != null) {
                            adManager!!.userActionCounter = 0
                        }
                    }
                    finish()
                }
            })
    }

    /**
     * The binding is inflated and set before any view access, and the adapter and preferences are
     * set before the listeners and status updates that read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBinding.inflate(
            layoutInflater
        )
        setContentView(
            binding?.root
        )
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // finish() does not return from onCreate, so the rest of this method still runs with a
        // null adapter.
        if (bluetoothAdapter == null) {
            // Device doesn't support Bluetooth
            finish()
        }
        adManager = AppPreferences.getOrCreate(this@BluetoothDeviceMannualDiscoveryScreen)

        // The "user_selection" extra only chooses the title and subtitle texts.
        val selection = intent.getStringExtra("user_selection")

        // Regex.matches requires the whole string to match, so "headphone" selects this branch but
        // "headphones" or "Headphone" falls through to the default, which also uses the headphone
        // texts.
        if (selection != null && Regex("headphone").matches(selection)) {
            binding?.subtitleText?.text = this.getString(AppStrings.headphoneSubtitle)
            binding?.discoveryStatus?.text = this.getString(AppStrings.headphoneTitle)
        } else if (selection != null && Regex("speaker").matches(selection)) {
            binding?.discoveryStatus?.text = this.getString(AppStrings.speakerTitle)
            binding?.subtitleText?.text = this.getString(AppStrings.speakerSubtitle)
        } else if (selection != null && Regex("carsystem").matches(selection)) {
            binding?.discoveryStatus?.text = this.getString(AppStrings.carSystemTitle)
            binding?.subtitleText?.text = this.getString(AppStrings.carSystemSubtitle)
        } else if (selection != null && Regex("smartwatch").matches(selection)) {
            binding?.discoveryStatus?.text = this.getString(AppStrings.smartwatchTitle)
            binding?.subtitleText?.text = this.getString(AppStrings.smartwatchSubtitle)
        } else {
            binding?.discoveryStatus?.text = this.getString(AppStrings.headphoneTitle)
            binding?.subtitleText?.text = this.getString(AppStrings.headphoneSubtitle)
        }

        binding?.deviceRecycler?.layoutManager = LinearLayoutManager(this)
        // Passes deviceList itself, so foundReceiver's additions appear once it calls
        // notifyDataSetChanged; a row tap calls onDeviceSelected.
        deviceAdapter = BluetoothDeviceAdapter(deviceList) { device ->
            onDeviceSelected(device)
        }
        binding?.deviceRecycler?.adapter = deviceAdapter

        // Goes through onBackPressed, so leaving by this button also passes through the
        // interstitial before finish.
        binding?.backButton?.setOnClickListener {
            onBackPressed()
            logClickEvent("bt_manual_discovery_screen", "back_btn")
        }

        binding?.connectButton?.setOnClickListener {
            logClickEvent("bt_manual_discovery_screen", "connect_btn")
            // The local copy lets the null check smart-cast, since selectedDevice is a mutable
            // property.
            val deviceToConnect = selectedDevice
            if (deviceToConnect != null) {
                connectToDevice(deviceToConnect)
            } else {
                MessageHelper.show(
                    this,
                    "Error",
                    this@BluetoothDeviceMannualDiscoveryScreen.getString(AppStrings.deviceNotSelected),
                    MessageType.ERROR,
                    Gravity.BOTTOM,
                    3000
                )
            }
        }

        // The enabled container starts the find-devices permission flow and the disabled container
        // starts the turn-on flow.
        binding?.enabledContainer?.setOnClickListener {
        onFindDevicesClick(it)
        }

        binding?.disabledContainer?.setOnClickListener { onTurnOnBluetoothClick(it) }
        binding?.settingsButton?.setOnClickListener { onSettingsClick(it) }
        showBannerAd()

        // Register Bluetooth state receiver
        stateReceiver = BluetoothStateReceiver(this)
        // Only adapter on/off broadcasts reach stateReceiver.
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(stateReceiver, filter)

        // updateBluetoothStatusUi runs right after and overwrites the same views, so the adapter
        // state decides the initial status display.
        updatePermissionStatus()
        updateBluetoothStatusUi()

        binding?.premiumIcon?.setOnClickListener {
            onPremiumClick(it)
        }
        // Hides the icon from the stored flag at start; the observer below handles purchases
        // reported later.
        if (adManager != null && adManager!!.isAppPurchased) {
            binding?.premiumIcon?.visibility = View.GONE
        }
        BillingManager.purchasedState.observe(this) { isPurchased ->
            onPremiumStateChanged(isPurchased)
        }
        binding?.exitButton?.setOnClickListener {
            onExitClick(it)
        }
    }

    /**
     * stopDiscovery runs before stateReceiver is unregistered; closing the socket also ends a
     * connect() still blocking in connectToDevice.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopDiscovery()
        unregisterReceiver(stateReceiver)
        connectedSocket?.close()
    }

    /**
     * Does nothing unless startDiscovery has run at least once. Every exception is swallowed,
     * including the one unregisterReceiver throws for a receiver that is no longer registered,
     * since discoveryStarted never goes back to false.
     */
    private fun stopDiscovery() {
        try {
            if (discoveryStarted) {
                unregisterReceiver(foundReceiver)
                if (ContextCompat.checkSelfPermission(
                        this,
                        android.Manifest.permission.BLUETOOTH_SCAN
                    ) !=
                    PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ) {
                    // On Android 12+ without BLUETOOTH_SCAN this starts a PermissionX request
                    // whose full grant calls ensureBluetoothEnabled; it then still falls through
                    // to the isDiscovering check.
                    PermissionX.init(this)
                        .permissions(
                            android.Manifest.permission.BLUETOOTH_SCAN,
                            android.Manifest.permission.BLUETOOTH_CONNECT,
                            android.Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        .onExplainRequestReason { scope, denied -> showStopScanDeniedRationale(scope, denied) }
                        .request { allGranted, granted, denied ->
                            onStopScanPermissionResult(
                                allGranted,
                                granted,
                                denied
                            )
                        }
                }
                // Cancels only an active discovery.
                if (bluetoothAdapter != null && bluetoothAdapter!!.isDiscovering) {
                    bluetoothAdapter?.cancelDiscovery()
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Rationale dialog for the permission request started from stopDiscovery.
     */
    private fun showStopScanDeniedRationale(scope: ExplainScope, denied: List<String>) {
        scope.showRequestReasonDialog(
            denied,
            getString(AppStrings.permissionDeniedMessage),
            "OK",
            "Cancel"
        )
    }

    /**
     * Full grant re-enters ensureBluetoothEnabled; anything else shows the 3-second permission
     * error.
     */
    private fun onStopScanPermissionResult(
        allGranted: Boolean,
        granted: List<String>,
        denied: List<String>
    ) {
        if (allGranted) {
            ensureBluetoothEnabled()
        } else {

            MessageHelper.show(
                this,
                "Error",
                this.getString(AppStrings.permissionError),
                MessageType.ERROR,
                Gravity.BOTTOM,
                3000
            )
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread, the same thread that
     * clears deviceList in startDiscovery.
     */
    private val foundReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (BluetoothDevice.ACTION_FOUND == action) {
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // A broadcast without EXTRA_DEVICE is ignored.
                if (device != null) {
                    deviceList.add(device)
                    deviceAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * A later tap replaces the stored device; the accent tint set on the connect button is never
     * reset by this screen.
     */
    private fun onDeviceSelected(device: BluetoothDevice) {
        selectedDevice = device
        binding?.connectButton?.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(this@BluetoothDeviceMannualDiscoveryScreen, AppColors.accent))
    }
}

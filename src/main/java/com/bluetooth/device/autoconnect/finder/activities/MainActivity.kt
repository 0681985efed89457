/*
 * Runs the app's main screen. It wires the home cards and the bottom tabs, shows a Bluetooth
 * on/off indicator, and hosts a bottom banner and a full-screen exit dialog. Most clicks first
 * adjust an ad-pacing counter in AppPreferences and then ask InterstitialAdManager to load and
 * show an interstitial. Only inside its onResult callback do they start the next activity or
 * switch the navigation tab. onCreate sets up the binding, preferences, nav controller and adapter
 * before the listeners and receivers that read them. Adapter state reaches the UI through
 * BluetoothStateReceiver calling onBluetoothStateChanged, and both receivers registered in
 * onCreate are unregistered in onDestroy.
 */
package com.bluetooth.device.autoconnect.finder.activities

import ads.nativead.AdActionCallbacks
import ads.nativead.AdPosition
import ads.nativead.BannerAdLoader
import ads.nativead.MediaNativeAdLoader
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.Navigation
import billing.BillingManager
import com.bluetooth.device.autoconnect.finder.AutoBlueToothApplication
import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen
import com.bluetooth.device.autoconnect.finder.utils.BluetoothReceiver
import com.google.android.play.core.review.ReviewManagerFactory
import app.core.AppPreferences
import app.core.LocaleBaseActivity
import app.core.BluetoothStateReceiver
import app.core.isNetworkConnected
import app.core.logClickEvent
import app.core.requestNotificationPermission
import databinding.ActivityMainBinding
import ui.binding.NativeAdLayoutBinding
import messages.MessageHelper
import messages.MessageType
import permissions.PermissionUtils
import com.permissionx.guolindev.request.ExplainScope
import res.AnimIds
import res.AppStrings
import res.ColorIds
import res.DrawableRes
import res.StyleIds
import res.ViewIds

/**
 * Implements BluetoothStateReceiver.Listener so the state receiver created in
 * registerBluetoothReceivers can push adapter on/off changes straight into the status icon and
 * text.
 */
class MainActivity : LocaleBaseActivity(), BluetoothStateReceiver.Listener {

    /**
     * Set in onCreate from the nav host. The tab handlers compare its current destination with
     * their own fragment id and return early, so the screen already shown is never re-navigated.
     */
    private var navController: NavController? = null

    /**
     * Taken from BluetoothManager in onCreate. On a device without a Bluetooth adapter it is null,
     * so enableBluetooth does nothing and the status shows off.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Both receivers are created only in registerBluetoothReceivers; onDestroy unregisters
     * whichever of them is non-null.
     */
    private var bluetoothReceiver: BluetoothReceiver? = null
    private var stateReceiver: BluetoothStateReceiver? = null
    /**
     * Request code passed with the system enable-Bluetooth prompt launched from enableBluetooth.
     */
    private val requestEnableCode = 1
    /**
     * Inflated once on first access, which is setContentView in onCreate. Every later binding
     * access reuses that same view tree.
     */
    val binding by lazy { inflateBinding() }
    /**
     * Loaded in onCreate. Every read goes through a safe call, so before that point the counter
     * updates are skipped and the checks of the form == false or == true come out false.
     */
    private var appPrefs: AppPreferences? = null
    /**
     * Starts true so onResume does not reload the banner until onAdError sets it false.
     * onAdLeftApp sets it back to true.
     */
    private var bannerAdLoaded : Boolean = true

    private fun inflateBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Variant-A manual connect card. When isFirstClickMustAd and isFirstTimeHome are both true,
     * the first tap copies actionCounter into userActionCounter and clears isFirstTimeHome, so
     * this happens once. userActionCounter is reset to 0 only when onResult reports that an ad was
     * shown.
     */
    private fun onManualConnectClicked(it: View) {
        logClickEvent("main_activity", "manual_connect")
        appPrefs?.run {
            if (isFirstClickMustAd && isFirstTimeHome) {
                isFirstTimeHome = false
                userActionCounter = actionCounter
                Log.d("interrrrrrrr", "handleMainButtonListeners: trueee valuee")
            }
        }

        InterstitialAdManager.getInstance().loadAndShowInterstitial(
            this,
            getString(AppStrings.interstitial_ad_id),
            object : InterstitialAdManager.InterstitialCallback {
                override fun onResult(adShown: Boolean) {
                    if (adShown) {

                        Log.d("interrrrrrrr", "counter resetttt 0000")
                        appPrefs?.userActionCounter = 0
                    }
                    // Runs whether or not an ad was shown, so the next screen opens only after the
                    // interstitial step reports back.
                    startActivity(Intent(this@MainActivity, MannualConnectScreen::class.java))
                }
            }
        )
    }

    /**
     * Same first-tap counter rule and callback flow as the manual connect handler, but with the
     * paired-devices ad unit. The click is logged after the ad request has been started rather
     * than before.
     */
    private fun onPairedDevicesClicked(it: View) {
        appPrefs?.run {
            if (isFirstClickMustAd && isFirstTimeHome) {
                isFirstTimeHome = false
                userActionCounter = actionCounter
            }
        }
        InterstitialAdManager.getInstance().loadAndShowInterstitial(
            this,
            getString(AppStrings.paired_devices_interstitial_ad_id),
            object : InterstitialAdManager.InterstitialCallback {
                override fun onResult(adShown: Boolean) {
                    if (adShown) {
                        appPrefs?.userActionCounter = 0
                    }
                    startActivity(Intent(this@MainActivity, BluetoothPairedDevicesDiscovery::class.java))
                }

            }
        )

        logClickEvent("main_activity", "paired_devices_clicked")
    }

    /**
     * Wired to the variant-B manual connect card. It behaves exactly like onManualConnectClicked:
     * same ad unit, same counter handling and same target screen.
     */
    private fun onManualConnectSecondaryClicked(it: View) {
        logClickEvent("main_activity", "manual_connect")
        appPrefs?.run {
            if (isFirstClickMustAd && isFirstTimeHome) {
                isFirstTimeHome = false
                userActionCounter = actionCounter
                Log.d("interrrrrrrr", "handleMainButtonListeners: trueee valuee")
            }
        }

        InterstitialAdManager.getInstance().loadAndShowInterstitial(
            this,
            getString(AppStrings.interstitial_ad_id),
            object : InterstitialAdManager.InterstitialCallback {
                override fun onResult(adShown: Boolean) {
                    if (adShown) {

                        Log.d("interrrrrrrr", "counter resetttt 0000")
                        appPrefs?.userActionCounter = 0
                    }
                    startActivity(Intent(this@MainActivity, MannualConnectScreen::class.java))
                }
            }
        )

    }

    /**
     * Find-devices card, present in both layout variants. It follows the same
     * counter-then-interstitial flow and opens the discovery screen from onResult.
     */
    private fun onFindDevicesClicked(it: View) {
        logClickEvent("main_activity", "find_devices")
        appPrefs?.run {
            if (isFirstClickMustAd && isFirstTimeHome) {
                Log.d("interrrrrrrr", "handleMainButtonListeners: trueee valuee")
                isFirstTimeHome = false
                userActionCounter = actionCounter
            }
        }
        InterstitialAdManager.getInstance().loadAndShowInterstitial(
            this,
            getString(AppStrings.interstitial_ad_id),
            object : InterstitialAdManager.InterstitialCallback {
                override fun onResult(adShown: Boolean) {
                    if (adShown) {

                        Log.d("interrrrrrrr", "counter resetttt 0000")
                        appPrefs?.userActionCounter = 0
                    }
                    startActivity(
                        Intent(
                            this@MainActivity,
                            BluetoothDeviceMannualDiscoveryScreen::class.java
                        )
                    )
                }
            })
    }

    /**
     * The early return keeps a tap on the current tab from logging, touching the counter or
     * requesting an ad.
     */
    private fun onHomeClicked(it: View) {
        if (navController?.currentDestination?.id == ViewIds.home_fragment) return

        logClickEvent("main_activity", "home_click")
        appPrefs?.run {
            if (isFirstClickMustAd && isFirstTimeHome) {
                isFirstTimeHome = false
                userActionCounter = actionCounter
            }
        }
        InterstitialAdManager.getInstance().loadAndShowInterstitial(this, getString(AppStrings.interstitial_default_id), object : InterstitialAdManager.InterstitialCallback {
            override fun onResult(adShown: Boolean) {
                if (adShown) {

                    Log.d("interrrrrrrr", "counter resetttt 0000")
                    appPrefs?.userActionCounter = 0
                }

                // Tab highlight and title change at once, but the navigate call is posted 300 ms
                // later on the main looper. navController is read when the post runs and is
                // null-safe.
                selectTab("home")
                binding.toolbarTitle.text = getString(AppStrings.title_home)
                Handler(Looper.getMainLooper()).postDelayed({ navController?.navigate(ViewIds.action_to_home) }, 300)
            }
        })
    }

    /**
     * Events tab: same guard, counter rule and 300 ms delayed navigation as the home tab, with the
     * events destination and title.
     */
    private fun onEventsClicked(it: View) {
        if (navController?.currentDestination?.id == ViewIds.events_fragment) return

        logClickEvent("main_activity", "events_click")
        appPrefs?.run {
            if (isFirstClickMustAd && isFirstTimeHome) {
                isFirstTimeHome = false
                userActionCounter = actionCounter
                Log.d("interrrrrrrr", "handleMainButtonListeners: trueee valuee")
            }
        }
        InterstitialAdManager.getInstance().loadAndShowInterstitial(this, getString(AppStrings.interstitial_default_id), object : InterstitialAdManager.InterstitialCallback {
            override fun onResult(adShown: Boolean) {
                if (adShown) {

                    Log.d("interrrrrrrr", "counter resetttt 0000")
                    appPrefs?.userActionCounter = 0
                }
                    selectTab("event")
                binding.toolbarTitle.text = getString(AppStrings.title_events)
                Handler(Looper.getMainLooper()).postDelayed(
                    { navController?.navigate(ViewIds.action_to_events) },
                    300
                )
            }

        })
    }

    /**
     * Controls tab: same flow as the other tabs. Here the counter is reset before logging, which
     * has no effect on behaviour.
     */
    private fun onControlsClicked(it: View) {
        if (navController?.currentDestination?.id == ViewIds.controls_fragment) return

        logClickEvent("main_activity", "controls_click")
        appPrefs?.run {
            if (isFirstClickMustAd && isFirstTimeHome) {
                isFirstTimeHome = false
                userActionCounter = actionCounter
                Log.d("interrrrrrrr", "handleMainButtonListeners: trueee valuee")
            }
        }
        InterstitialAdManager.getInstance().loadAndShowInterstitial(this, getString(AppStrings.interstitial_default_id), object : InterstitialAdManager.InterstitialCallback {
            override fun onResult(adShown: Boolean) {
                if (adShown) {
                    appPrefs?.userActionCounter = 0
                    Log.d("interrrrrrrr", "counter resetttt 0000")
                }
                selectTab("control")
                binding.toolbarTitle.text = getString(AppStrings.title_controls)
                Handler(Looper.getMainLooper()).postDelayed(
                    { navController?.navigate(ViewIds.action_to_controls) },
                    300
                )
            }

        })

    }

    /**
     * Advanced tab. The nested ifs are equivalent to the combined isFirstClickMustAd &&
     * isFirstTimeHome check used by the other handlers.
     */
    private fun onAdvancedClicked(it: View) {
        if (navController?.currentDestination?.id == ViewIds.advanced_fragment) return

        logClickEvent("main_activity", "advanced_click")
        appPrefs?.run {
            if (isFirstTimeHome)
                if (isFirstClickMustAd) {
                    userActionCounter = actionCounter
                    isFirstTimeHome = false
                    // Logged after the flag has been cleared, so it prints false.
                    Log.d("Clickedd", "handleMainButtonListeners:${appPrefs?.isFirstTimeHome} ")
                }
        }

        InterstitialAdManager.getInstance().loadAndShowInterstitial(this, getString(AppStrings.interstitial_default_id), object : InterstitialAdManager.InterstitialCallback {
            override fun onResult(adShown: Boolean) {
                if (adShown) {
                    Log.d("interrrrrrrr", "counter resetttt 0000")
                    appPrefs?.userActionCounter = 0
                }
                selectTab("advanced")
                binding.toolbarTitle.text = getString(AppStrings.title_advanced)
                Handler(Looper.getMainLooper()).postDelayed(
                    { navController?.navigate(ViewIds.action_to_advanced) },
                    300
                )
            }
        })
    }

    /**
     * The drawer, settings and premium buttons open their screens directly, with no interstitial
     * and no counter change.
     */
    private fun onDrawerClicked(it: View) {
        logClickEvent("main_activity", "drawer_click")
        startActivity(Intent(this, MenuDrawerScreen::class.java))
    }

    private fun onSettingsClicked(it: View) {
        logClickEvent("main_activity", "setting_click")
        startActivity(Intent(this, BluetoothSettingScreen::class.java))
    }

    private fun onPremiumClicked(it: View) {
        logClickEvent("main_activity", "premium_click")
        startActivity(Intent(this, PremiumScreen::class.java))
    }

    /**
     * Picks the permission set by API level. Below Android 12 (S) only fine location is requested;
     * from S on, the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions are added. Each path
     * reaches enableBluetooth only when every requested permission is granted.
     */
    private fun onBluetoothClicked(it: View) {
        logClickEvent("main_activity", "bluetooth_click")

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Android 11 and lower
            PermissionUtils
                .createRequest(this)
                .splitPermissionArray(Manifest.permission.ACCESS_FINE_LOCATION)
                .onExplainRequestReason { scope, deniedList ->
                    onBluetoothDeniedRationale(
                        scope,
                        deniedList
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    onBluetoothPermissionResult(
                        allGranted,
                        grantedList,
                        deniedList
                    )
                }

        } else {
            // Android 12+
            PermissionUtils
                .createRequest(this)
                .splitPermissionArray(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                .onExplainRequestReason { scope, deniedList ->
                    onBluetoothScanDeniedRationale(
                        scope,
                        deniedList
                    )
                }
                .request { allGranted, grantedList, deniedList ->
                    onBluetoothScanPermissionResult(
                        allGranted,
                        grantedList,
                        deniedList
                    )
                }
        }
    }

    /**
     * Hands the still-denied permissions to the request scope, which shows a reason dialog with
     * the rationale text and OK/Cancel buttons.
     */
    private fun onBluetoothDeniedRationale(scope: ExplainScope, deniedList: MutableList<String>) {
        val message = getString(AppStrings.permission_rationale)
        scope.showRequestReasonDialog(deniedList, message, "OK", "Cancel")
    }

    /**
     * Only allGranted decides the outcome; the granted and denied lists are not read. A partial
     * grant shows the same 3-second bottom error as a full denial.
     */
    private fun onBluetoothPermissionResult(
        allGranted: Boolean,
        grantedList: MutableList<String>,
        deniedList: MutableList<String>
    ) {
        if (allGranted) {
            enableBluetooth()
        } else {
            val message = getString(AppStrings.permission_denied)
            MessageHelper.show(this, "Error", message, MessageType.ERROR, Gravity.BOTTOM, 3000)
        }
    }


    /**
     * Rationale handler for the Android 12+ request; identical to the pre-12 one.
     */
    private fun onBluetoothScanDeniedRationale(
        scope: ExplainScope,
        deniedList: MutableList<String>
    ) {
        val message = getString(AppStrings.permission_rationale)
        scope.showRequestReasonDialog(deniedList, message, "OK", "Cancel")
    }

    /**
     * Result handler for the Android 12+ request. Same rule: all granted leads to enableBluetooth,
     * anything else shows the error message.
     */
    private fun onBluetoothScanPermissionResult(
        allGranted: Boolean,
        grantedList: MutableList<String>,
        deniedList: MutableList<String>
    ) {
        if (allGranted) {
            enableBluetooth()
        } else {
            val message = getString(AppStrings.permission_denied)
            MessageHelper.show(this, "Error", message, MessageType.ERROR, Gravity.BOTTOM, 3000)
        }
    }


    /**
     * The dim overlay is shown before the dialog is built and hidden by the dismiss listener. Body
     * taps and the back button close only the dialog, while a header tap ends the app.
     */
    fun showExitDialog() {
        // Dim the screen behind the dialog
        binding.exitOverlay.visibility = View.VISIBLE

        try {
            val dialogBinding = NativeAdLayoutBinding.inflate(layoutInflater)

            val dialog = AlertDialog.Builder(this, StyleIds.exit_dialog_theme)
                .setView(dialogBinding.root)
                .create()

            // The comparison is false when appPrefs is null, so in that case the footer is hidden
            // just as it is for buyers.
            if (appPrefs?.isAppPurchased == false) {
                MediaNativeAdLoader.loadNativeAdWithMedia(
                    this,
                    dialogBinding.mediaBinding.nativeAdShimmerView,
                    dialogBinding.mediaBinding.nativeAdView
                )
            } else {
                dialogBinding.footerLayout.visibility = View.GONE
            }

            dialogBinding.bodyLayout.setOnClickListener {
                dialog.dismiss()
            }

            dialogBinding.headerLayout.setOnClickListener {
                dialog.dismiss()
                // finishAffinity closes the activities in this task, then System.exit(0) ends the
                // process.
                finishAffinity()
                System.exit(0)
            }

            // When the dialog is dismissed, hide the overlay again
            dialog.setOnDismissListener {
                binding.exitOverlay.visibility = View.GONE
            }

            // The window is adjusted before show() so the dialog fills the screen, centred, on a
            // white background.
            dialog.window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.WHITE))
                val params = attributes
                params.gravity = Gravity.CENTER
                attributes = params
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }

            // Back dismisses the dialog, but touches outside it are ignored. Since the layout is
            // MATCH_PARENT, only the body and header views close it by touch.
            dialog.setCancelable(true) // Allow dismissing by back button
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Asks the in-app review API for a ReviewInfo asynchronously and launches the flow only if
     * that request succeeds. The completion listener is empty, so neither success nor failure
     * changes anything here.
     */
    fun requestReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener { _ ->
                }
            }
        }
    }


    /**
     * Registers two receivers. BluetoothReceiver gets adapter state changes plus ACL connect and
     * disconnect broadcasts. BluetoothStateReceiver gets only state changes and reports them back
     * through onBluetoothStateChanged.
     */
    fun registerBluetoothReceivers() {
        bluetoothReceiver = BluetoothReceiver()
        stateReceiver = BluetoothStateReceiver(this)

        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        }
        registerReceiver(bluetoothReceiver, filter)

        val stateFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        registerReceiver(stateReceiver, stateFilter)
    }

    /**
     * With a null adapter nothing happens. If Bluetooth is already on, the user gets an info
     * message and the system Bluetooth settings screen. If it is off, the system enable prompt is
     * launched.
     */
    private fun enableBluetooth() {
        bluetoothAdapter?.let {
            if (it.isEnabled) {
                MessageHelper.show(
                    this, "Info", "Bluetooth is already on", MessageType.INFO,
                    Gravity.BOTTOM, 3000
                )
                startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            } else {
                // BLUETOOTH_CONNECT only exists as a runtime permission on Android 12+
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // On Android 12+ this is reached only when BLUETOOTH_CONNECT is granted.
                    // Otherwise the tap ends silently.
                    startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestEnableCode)
                }
            }
        }
    }

    /**
     * Regex.matches needs the whole string to match, so each tab responds only to its exact key.
     * For example, "event" selects Events while "events" selects nothing. An unknown key leaves
     * all four tabs unselected and hides the home-only views.
     */
    fun selectTab(tab: String) {
        val home = Regex("home")
        val events = Regex("event")
        val control = Regex("control")
        val advanced = Regex("advanced")

        // Each icon and label is set independently. selectTab("control") highlights only the
        // Controls icon and label and resets the other three to their plain drawables and
        // unselected colour.
        binding.iconHome.setImageResource(if (home.matches(tab)) DrawableRes.ic_home_selected else DrawableRes.ic_home)
        binding.iconEvents.setImageResource(if (events.matches(tab)) DrawableRes.ic_events_selected else DrawableRes.ic_events)
        binding.iconControls.setImageResource(if (control.matches(tab)) DrawableRes.ic_controls_selected else DrawableRes.ic_controls)
        binding.iconAdvanced.setImageResource(if (advanced.matches(tab)) DrawableRes.ic_advanced_selected else DrawableRes.ic_advanced)

        binding.labelHome.setTextColor(resources.getColor(if (home.matches(tab)) ColorIds.tab_selected else ColorIds.tab_unselected))
        binding.labelEvents.setTextColor(resources.getColor(if (events.matches(tab)) ColorIds.tab_selected else ColorIds.tab_unselected))
        binding.labelControls.setTextColor(resources.getColor(if (control.matches(tab)) ColorIds.tab_selected else ColorIds.tab_unselected))
        binding.labelAdvanced.setTextColor(resources.getColor(if (advanced.matches(tab)) ColorIds.tab_selected else ColorIds.tab_unselected))

        // The Bluetooth button, its status text and the three spacer views exist only on the home
        // tab, so they are hidden for every other key.
        if (home.matches(tab)) {
            binding.homeOnlyViewStart.visibility = View.VISIBLE
            binding.btnBluetooth.visibility = View.VISIBLE
            binding.homeOnlyViewMiddle.visibility = View.VISIBLE
            binding.bluetoothStatusText.visibility = View.VISIBLE
            binding.homeOnlyViewEnd.visibility = View.VISIBLE
        } else {
            binding.homeOnlyViewStart.visibility = View.GONE
            binding.btnBluetooth.visibility = View.GONE
            binding.homeOnlyViewMiddle.visibility = View.GONE
            binding.bluetoothStatusText.visibility = View.GONE
            binding.homeOnlyViewEnd.visibility = View.GONE
        }
    }

    /**
     * Variant-A paired-devices card. It follows the same flow, ad unit and target screen as
     * onPairedDevicesClicked.
     */
    private fun onPairedDevicesAltClicked(view: View) {
        appPrefs?.run {
            if (isFirstClickMustAd && isFirstTimeHome) {
                isFirstTimeHome = false
                userActionCounter = actionCounter
            }
        }
        InterstitialAdManager.getInstance().loadAndShowInterstitial(
            this,
            getString(AppStrings.paired_devices_interstitial_ad_id),
            object : InterstitialAdManager.InterstitialCallback {
                override fun onResult(adShown: Boolean) {
                    if (adShown) {
                        appPrefs?.userActionCounter = 0
                    }
                    startActivity(Intent(this@MainActivity, BluetoothPairedDevicesDiscovery::class.java))
                }

            }
        )
        logClickEvent("main_activity", "paired_devices_clicked")
    }


    /**
     * homeScreenTest == 1 wires only the variant-A "Alt" cards; any other value, including null
     * preferences, wires the variant-B cards. This matches the layout shown in onCreate, so only
     * the visible variant gets listeners.
     */
    private fun setupClickListeners() {
        if (appPrefs?.homeScreenTest == 1) {
            binding.pairedDevicesCardAlt.setOnClickListener {
                onPairedDevicesAltClicked(it)
            }
            binding.manualConnectCardAlt.setOnClickListener {
                onManualConnectClicked(it)
            }
        } else {
            binding.pairedDevicesCard.setOnClickListener {
                onPairedDevicesClicked(it)
            }

            binding.manualConnectCard.setOnClickListener {
                onManualConnectSecondaryClicked(it)
            }

        }

        binding.findDevicesCard.setOnClickListener {
            onFindDevicesClicked(it)
        }

        binding.tabHome.setOnClickListener {
            onHomeClicked(it)
        }
        binding.tabEvents.setOnClickListener {
            onEventsClicked(it)
        }

        binding.tabControls.setOnClickListener {
            onControlsClicked(it)
        }
        binding.tabAdvanced.setOnClickListener {
            onAdvancedClicked(it)
        }

        binding.btnDrawer.setOnClickListener {
            onDrawerClicked(it)
        }

        binding.btnSettings.setOnClickListener {
            onSettingsClicked(it)
        }

        // The premium button is revealed and blinks only for users who have not purchased. Its
        // click listener is attached either way.
        if (appPrefs?.isAppPurchased == false) {
            binding.btnPremium.visibility = View.VISIBLE
            val blinkAnimation = AnimationUtils.loadAnimation(this, AnimIds.blink)
            binding.btnPremium.startAnimation(blinkAnimation)
        }

        binding.btnPremium.setOnClickListener {
            onPremiumClicked(it)
        }

        binding.btnBluetooth.setOnClickListener {
            onBluetoothClicked(it)
        }
    }

    /**
     * Three conditions must hold for a load: network available, not purchased, and the home
     * collapsible banner enabled. If any one fails, the container is hidden.
     */
    private fun showBannerAd() {
        Log.d("checkValue", "showCollapsableBannerAd: ${appPrefs?.isShowHomeCollapsableBanner}")

        if (isNetworkConnected()) {
            if (appPrefs?.isAppPurchased == false) {
                if (appPrefs?.isShowHomeCollapsableBanner == true) {
                    // The container is made visible before the load starts so the shimmer
                    // placeholder has somewhere to show.
                    binding.bannerContainer.visibility = View.VISIBLE
                    BannerAdLoader().loadBanner(
                        this,
                        binding.bannerShimmer.shimmerContainer,
                        binding.bannerAdFrame,
                        binding.bannerContainer,
                        adId = getString(AppStrings.collapsible_banner_ad_id),
                        refreshInterval = 1,
                        shouldRefresh = false,
                        isCollapsable = true,
                        AdPosition.BOTTOM,
                        object : AdActionCallbacks {
                            override fun onAdOpened() {
                            }

                            override fun onAdClosed() {

                            }

                            override fun onAdLeftApp() {

                                bannerAdLoaded = true
                            }

                            override fun onAdImpression() {
                            }

                            // Marking the load as failed lets the next onResume try showBannerAd
                            // again.
                            override fun onAdError(msg: String) {
                                Log.e("CollapseBannerHome",msg)

                                bannerAdLoaded = false
                            }

                            override fun onAdReady() {
                            }
                        })
                } else
                    binding.bannerContainer.visibility = View.GONE
            } else
                binding.bannerContainer.visibility = View.GONE
        } else binding.bannerContainer.visibility = View.GONE
    }

    /**
     * Polls the adapter at call time; a null adapter shows the off state. onCreate uses it for the
     * initial state, and later changes arrive through onBluetoothStateChanged.
     */
    fun updateBluetoothStatusIcon() {
        if (bluetoothAdapter?.isEnabled == true) {
            binding.btnBluetooth.setImageResource(DrawableRes.ic_bluetooth_on)
            binding.bluetoothStatusText.text = getString(AppStrings.bluetooth_on)
        } else {
            binding.btnBluetooth.setImageResource(DrawableRes.ic_bluetooth_off)
            binding.bluetoothStatusText.text = getString(AppStrings.bluetooth_off)
        }
    }

    /**
     * No-op callback passed to requestNotificationPermission, so the permission result is
     * discarded.
     */
    private fun ignoreResult(it: Boolean) {}

    /**
     * Same UI update as updateBluetoothStatusIcon, but driven by the isOn value from the receiver
     * rather than by reading the adapter.
     */
    override fun onBluetoothStateChanged(isOn: Boolean) {
        if (isOn) {
            binding.btnBluetooth.setImageResource(DrawableRes.ic_bluetooth_on)
            binding.bluetoothStatusText.text = getString(AppStrings.bluetooth_on)
        } else {
            binding.btnBluetooth.setImageResource(DrawableRes.ic_bluetooth_off)
            binding.bluetoothStatusText.text = getString(AppStrings.bluetooth_off)
        }
    }



    /**
     * On the home destination, back opens the exit dialog instead of finishing. Elsewhere it
     * resets the tab and title and navigates home immediately, with no interstitial and no 300 ms
     * delay. The default back handling is never invoked.
     */
    override fun onBackPressed() {
        if (navController?.currentDestination?.id == ViewIds.home_fragment)
            showExitDialog()
        else {
            selectTab("home")
            binding.toolbarTitle.text = getString(AppStrings.title_home)
            navController?.navigate(ViewIds.action_to_home)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Preferences must be loaded before setupClickListeners, which reads homeScreenTest and
        // isAppPurchased.
        appPrefs = AppPreferences.getOrCreate(this)

        // Needs the content view already set, because the nav host fragment lives in binding.root.
        navController = Navigation.findNavController(this, ViewIds.nav_host_fragment)

        bluetoothAdapter = (getSystemService(BLUETOOTH_SERVICE) as BluetoothManager).adapter

        // Set up listeners
        setupClickListeners()

        // Register Bluetooth receivers
        registerBluetoothReceivers()

        updateBluetoothStatusIcon()


        // The same homeScreenTest value chose the listeners above, so the visible layout and the
        // wired cards stay in step.
        if (appPrefs?.homeScreenTest == 1) {
            binding.homeLayoutVariantA.visibility = View.VISIBLE
            binding.homeLayoutVariantB.visibility = View.GONE
        } else {
            binding.homeLayoutVariantA.visibility = View.GONE
            binding.homeLayoutVariantB.visibility = View.VISIBLE
        }

        // Permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The notification runtime permission exists only from Android 13 (TIRAMISU) on.
            requestNotificationPermission(this, ::ignoreResult)
        }
        // The review is asked for only if the flag was already set when this launch began. The
        // flag is then set, so a launch that finds it unset skips the review and marks later
        // launches.
        if (appPrefs?.isSecondTimeAppOpen == true) {
            requestReview()
        }
        appPrefs?.isSecondTimeAppOpen = true

        // The open-app ad manager lives on the application singleton; a null instance skips the
        // load.
        if (appPrefs?.isOpenAppShowAd == true) {
            val app = AutoBlueToothApplication.instance
            app?.openAppAdManager?.loadAd(this)
        }
        if (appPrefs?.isHomeNativeOrBannerShown == true) {
            Log.d("BannerAD", "onCreate:loadinggggg ")
            showBannerAd()
        } else {
            Log.d("BannerAD", "onCreate:falseeeee ")
            binding.bannerContainer.visibility = View.GONE
        }
        // The observation is tied to this activity's lifecycle. Each emitted true stops the
        // premium blink and hides the premium button and banner; false changes nothing, so nothing
        // is re-shown.
        BillingManager.purchasedState.observe(this) {
            onLoadingChanged(it)
        }
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            binding.btnPremium.clearAnimation()
            binding.btnPremium.visibility = View.GONE
            binding.bannerContainer.visibility = View.GONE
        }
    }


    /**
     * Retries the banner only when the home banner is enabled and the last load ended in
     * onAdError.
     */
    override fun onResume() {
        super.onResume()
        if (appPrefs?.isHomeNativeOrBannerShown == true) {
            // Show the banner again if it is not loaded
            if (!bannerAdLoaded) {
                showBannerAd()
            }
        }
    }

    /**
     * Unregisters the receivers registered in onCreate. The animation is cleared only when not
     * purchased, the same condition under which setupClickListeners started the blink.
     */
    override fun onDestroy() {
        super.onDestroy()
        bluetoothReceiver?.let { unregisterReceiver(it) }
        stateReceiver?.let { unregisterReceiver(it) }
        if (appPrefs?.isAppPurchased == false) {
            binding.btnPremium.clearAnimation()
        }
    }
}

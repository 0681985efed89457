/*
 * Runs the advanced settings screen. Each row opens an info dialog, the system notification-sound
 * picker, or another activity shown after an interstitial ad. onCreateView inflates the binding
 * and fetches the AppPreferences instance held in interstitialManager. onViewCreated then wires
 * the click listeners and decides whether to show the small native ad, so both fields must be set
 * before any listener or dialog runs. Each ad callback resets the user action counter only when an
 * ad showed, and it opens the target screen either way. The purchase state observed from
 * BillingManager can hide the ad container at any later time.
 */
package com.bluetooth.device.autoconnect.finder.fragments

import resources.AppStrings
import resources.LayoutIds
import resources.ViewIds
import ads.nativead.SmallNativeAdLoaderTwo
import binding.AdvanceBinding
import permissions.PermissionUtils
import messages.MessageHelper
import messages.MessageType
import app.core.AppPreferences
import app.core.isNetworkConnected
import app.core.logClickEvent
import app.core.openPremiumScreen
import billing.BillingManager
import com.bluetooth.device.autoconnect.finder.activities.BluetoothInfoScreen
import com.bluetooth.device.autoconnect.finder.activities.BluetoothListApps
import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager
import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.RingtoneManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import android.widget.ImageView

class AdvanceFragment : Fragment() {
    /**
     * Assigned in onCreateView. Every listener and dialog reaches its views through it, so none of
     * them may run before the view is created.
     */
    lateinit var advanceBinding: AdvanceBinding
    /**
     * Holds the AppPreferences instance assigned in onCreateView and is null until then. Every use
     * here goes through a safe call or an explicit null check.
     */
    var interstitialManager : AppPreferences?=null
    /**
     * Tags the ringtone picker launch so that its result can be told apart from other activity
     * results delivered to this fragment.
     */
    private val ringtoneRequestCode = 999

    /**
     * Called from onViewCreated once the binding exists. Four rows open local dialogs, one opens
     * the ringtone picker, and the info and apps rows pass through an interstitial before
     * navigating.
     */
    private fun bindClickListeners() {
        advanceBinding.layoutNotification.setOnClickListener {
            openRingtonePicker()
            logClickEvent("advance_fragment", "notification_clicked")
        }

        advanceBinding.layoutRestartCount.setOnClickListener {
            showRestartCountDialog()
            logClickEvent("advance_fragment", "restart_count_clicked")
        }

        advanceBinding.layoutRetryAfter.setOnClickListener {
            showRetryAfterDialog()
            logClickEvent("advance_fragment", "retry_after_x_sec_clicked")
        }

        advanceBinding.layoutDeviceTimeOut.setOnClickListener {
            showDeviceTimeOutDialog()
            logClickEvent("advance_fragment", "device_time_out_clicked")
        }

        advanceBinding.layoutOngoingConnect.setOnClickListener {
            showOngoingConnectDialog()
            logClickEvent("advance_fragment", "ongoing_connect_for_x_sec_clicked")
        }

        advanceBinding.layoutBluetoothInfo.setOnClickListener {
            // Before Android 12 (API 31) the BLUETOOTH_SCAN and BLUETOOTH_CONNECT runtime
            // permissions do not exist, so the ad and navigation run directly. From API 31 on,
            // they must be granted first.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {

                InterstitialAdManager.getInstance().loadAndShowInterstitial(requireActivity(), resources.getString(
                    AppStrings.interstitialAdUnitId), object :
                    InterstitialAdManager.InterstitialCallback {

                    override fun onResult(success: Boolean) {

                        // Only an ad that actually showed resets the user action counter. A failed
                        // load leaves the counter unchanged but still falls through to navigation.
                        if (success) {
                            interstitialManager?.setUserActionCounter(0)
                        }
                        // Navigation happens whether or not the ad showed, so a failed ad never
                        // blocks the screen.
                        // The user may have left the screen before the ad step reported back.
                        if (!isAdded) return
                        val intent = Intent(requireActivity(), BluetoothInfoScreen::class.java)
                        startActivity(intent)
                    }
                })
            } else {
                // Requests both Bluetooth runtime permissions plus fine location in one go. The
                // result lambda receives a combined flag and the granted and denied lists.
                PermissionUtils.createRequest(requireActivity())
                    .splitPermissionArray(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )

                    .onExplainRequestReason { scope, deniedList ->
                        val message = getString(AppStrings.permissionRationaleMessage)
                        // The rationale dialog gets the denied permissions, a localized message
                        // and fixed English button labels.
                        scope.showRequestReasonDialog(deniedList, message, "OK", "Cancel")
                    }
                    .request { allGranted, grantedList, deniedList ->
                        if (allGranted) {

                            // Uses the same ad-then-navigate flow as the pre-API-31 branch, but it
                            // is reached only when every requested permission was granted.
                            InterstitialAdManager.getInstance().loadAndShowInterstitial(
                                requireActivity(),
                                resources.getString(AppStrings.interstitialAdUnitId),
                                object : InterstitialAdManager.InterstitialCallback {
                                    override fun onResult(success: Boolean) {

                                        if (success) {
                                            interstitialManager?.setUserActionCounter(0)
                                        }
                                        // The user may have left the screen before the ad step reported back.
                                        if (!isAdded) return
                                        val intent =
                                            Intent(requireActivity(), BluetoothInfoScreen::class.java)
                                        startActivity(intent)
                                    }
                                })
                        } else {
                            // Only allGranted decides this branch, so a partial grant, such as
                            // location denied, counts as denial: an info message appears at the
                            // bottom and the info screen is not opened.
                            MessageHelper.show(
                                requireActivity(),
                                "Info",
                                getString(AppStrings.permissionDeniedMessage),
                                MessageType.INFO,
                                Gravity.BOTTOM,
                                3000
                            )
                        }
                    }
            }
            // Logged when the row is tapped, whatever the permission or ad outcome turns out to
            // be.
            logClickEvent("advanced_framgent", "bluetooth_info_clicked")
        }

        // The apps list asks for no permission, so on every API level it goes straight to the
        // interstitial and then to BluetoothListApps.
        advanceBinding.layoutBluetoothApps.setOnClickListener {
            InterstitialAdManager.getInstance().loadAndShowInterstitial(
                requireActivity(),
                resources.getString(AppStrings.interstitialAdUnitId),
                object : InterstitialAdManager.InterstitialCallback {
                    override fun onResult(success: Boolean) {

                        if (success) {
                            interstitialManager?.setUserActionCounter(0)

                        }
                        // The user may have left the screen before the ad step reported back.
                        if (!isAdded) return
                        val intent = Intent(requireActivity(), BluetoothListApps::class.java)
                        startActivity(intent)
                    }
                })

            // Logged on tap, independent of whether the ad showed.
            logClickEvent("advanced_fragment", "bluetooth_apps_clicked")
        }
    }

    /**
     * Runs after onCreateView, so advanceBinding and interstitialManager are already assigned
     * here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()

            val context = activity
            // Copies the mutable property into a local val. This lets Kotlin smart-cast it to
            // non-null after the check below, which it cannot do for a var property.
            val interstitialManager= interstitialManager
            // The native ad appears only when an activity is attached, the network is connected,
            // the app is not purchased, and isShowHomeNative12 is true. If any one fails, the
            // whole ad container is hidden.
            if (context != null && context.isNetworkConnected() && interstitialManager != null && !interstitialManager.isAppPurchased() && interstitialManager.isShowHomeNative12()) {


                // An ad already held by SmallNativeAdLoaderTwo is bound into this screen's views
                // instead of a new one being requested. With none held, a load is started with the
                // shimmer view and the ad view.
                if (SmallNativeAdLoaderTwo.getLoadedAd() == null) {
                    SmallNativeAdLoaderTwo.loadAd(
                        requireActivity(), advanceBinding.nativeAdLayout.nativeAdShimmerView, advanceBinding.nativeAdLayout.nativeAdView)
                } else {
                    SmallNativeAdLoaderTwo.bindAd(
                        requireActivity(), advanceBinding.nativeAdLayout.nativeAdShimmerView, advanceBinding.nativeAdLayout.nativeAdView
                    )
                }
            }else{
                advanceBinding.adContainer.visibility=View.GONE
            }

            // Only hides the container and never re-shows it, so a later false value leaves the
            // layout unchanged; the observer follows this view's lifecycle.
            BillingManager.purchasedState.observe(viewLifecycleOwner) { isPurchased ->
                if (isPurchased) {
                    advanceBinding.adContainer.visibility = View.GONE
                }
            }

    }

    /**
     * Builds a dialog from the device time-out layout that only its close icon or OK button can
     * dismiss. The ongoing-connect and retry-after dialogs repeat this exact pattern with their
     * own layout and OK button ids.
     */
    fun showDeviceTimeOutDialog() {
        // Declared before the builder runs so the click lambdas can capture it. They read it only
        // when tapped, by which time create has assigned it.
        var dialog: AlertDialog? = null
        try {
            val builder = AlertDialog.Builder(requireActivity())
            val view = LayoutInflater.from(requireActivity())
                .inflate(LayoutIds.dialogDeviceTimeOut, null)
            if (view.parent != null) {
                (view.parent as ViewGroup).removeAllViews()
            }

            val btnClose = view.findViewById<ImageView>(ViewIds.imgClose)
            val btnOk = view.findViewById<ConstraintLayout>(ViewIds.btnDeviceTimeOutOk)
            btnClose.setOnClickListener { dialog?.dismiss() }
            btnOk.setOnClickListener { dialog?.dismiss() }

            builder.setView(view)
            dialog = builder.create()
            // With cancel disabled and outside touches ignored, the back key and taps outside the
            // dialog leave it open.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            // The transparent window background hides the default dialog background, so only what
            // the inflated layout draws is visible.
            if (dialog.window != null) {
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            dialog.show()
        } catch (e: Exception) {
            // A dialog that cannot be shown is silently skipped
        }
    }

    /**
     * Follows the device time-out dialog step for step, using the ongoing-connect layout and its
     * OK button.
     */
    fun showOngoingConnectDialog() {
        var dialog: AlertDialog? = null
        try {
            val builder = AlertDialog.Builder(requireActivity())
            val view = LayoutInflater.from(requireActivity())
                .inflate(LayoutIds.dialogOngoingConnect, null)
            if (view.parent != null) {
                (view.parent as ViewGroup).removeAllViews()
            }

            val btnClose = view.findViewById<ImageView>(ViewIds.imgClose)
            val btnOk = view.findViewById<ConstraintLayout>(ViewIds.btnOngoingConnectOk)
            btnClose.setOnClickListener { dialog?.dismiss() }
            btnOk.setOnClickListener { dialog?.dismiss() }

            builder.setView(view)
            dialog = builder.create()
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            if (dialog.window != null) {
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            dialog.show()
        } catch (e: Exception) {
            // A dialog that cannot be shown is silently skipped
        }
    }

    /**
     * Unlike the other three dialogs it has no OK button. Its premium button is the second way out
     * besides the close icon.
     */
    fun showRestartCountDialog() {
        var dialog: AlertDialog? = null
        try {
            val builder = AlertDialog.Builder(requireActivity())
            val view = LayoutInflater.from(requireActivity())
                .inflate(LayoutIds.dialogRestartCount, null)
            if (view.parent != null) {
                (view.parent as ViewGroup).removeAllViews()
            }

            val btnPremium = view.findViewById<ConstraintLayout>(ViewIds.btnRestartCountPremium)
            val btnClose = view.findViewById<ImageView>(ViewIds.imgClose)
            btnClose.setOnClickListener { dialog?.dismiss() }

            btnPremium.setOnClickListener {

                if (interstitialManager != null){
                    // The premium screen is offered only to users who have not purchased. For
                    // purchasers the tap just closes the dialog.
                    if (!interstitialManager!!.isAppPurchased()) {
                        // Opens only while an activity is attached. If the screen number lookup
                        // yields null, number 1 is used.
                        activity?.let { it.openPremiumScreen(interstitialManager?.getPremiumScreenNumber() ?:1) }
                    }

                  }
                // Dismisses in every case, whether or not the premium screen was opened.
                dialog?.dismiss()
            }

            builder.setView(view)
            dialog = builder.create()
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            if (dialog.window != null) {
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            dialog.show()
        } catch (e: Exception) {
            // A dialog that cannot be shown is silently skipped
        }
    }

    /**
     * Follows the device time-out dialog step for step, using the retry-after layout and its OK
     * button.
     */
    fun showRetryAfterDialog() {
        var dialog: AlertDialog? = null
        try {
            val builder = AlertDialog.Builder(requireActivity())
            val view = LayoutInflater.from(requireActivity())
                .inflate(LayoutIds.dialogRetryAfter, null)
            if (view.parent != null) {
                (view.parent as ViewGroup).removeAllViews()
            }

            val btnClose = view.findViewById<ImageView>(ViewIds.imgClose)
            val btnOk = view.findViewById<ConstraintLayout>(ViewIds.btnRetryAfterOk)
            btnClose.setOnClickListener { dialog?.dismiss() }
            btnOk.setOnClickListener { dialog?.dismiss() }

            builder.setView(view)
            dialog = builder.create()
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            if (dialog.window != null) {
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            dialog.show()
        } catch (e: Exception) {
            // A dialog that cannot be shown is silently skipped
        }
    }

    /**
     * Opens the system picker limited to notification sounds, with the current default
     * notification sound preselected.
     */
    fun openRingtonePicker() {
        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
            putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
            putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Notification Ringtone")
            // Reads the default notification sound URI from system settings at launch time, so the
            // preselection reflects the current setting.
            putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, RingtoneManager.getActualDefaultRingtoneUri(requireActivity(), RingtoneManager.TYPE_NOTIFICATION))
        }
        // startActivityForResult hands the picker's result back to this fragment's
        // onActivityResult under ringtoneRequestCode.
        startActivityForResult(intent, ringtoneRequestCode)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        advanceBinding = AdvanceBinding.inflate(inflater, container, false)

        // Must be assigned here, before onViewCreated reads it to decide whether the native ad is
        // shown.
        interstitialManager = AppPreferences.getOrCreate(requireActivity())

        return advanceBinding.root
    }

}

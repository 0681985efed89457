/*
 * Shows the dock, charger and call automation settings as status texts read from AppPreferences,
 * and opens the matching detail screen when a row is tapped. onCreateView must run first: it
 * creates controlBinding and loads settings, which onViewCreated uses to bind click handlers and
 * decide whether the native ad is shown. onResume refreshes all three status texts each time the
 * fragment comes back into view. The call row first checks READ_PHONE_STATE and, if it is missing,
 * shows a dialog that starts the permission request. The auto Bluetooth off row shows a dialog
 * whose two buttons only dismiss it.
 */
package com.bluetooth.device.autoconnect.finder.fragments

import res.AppStrings
import res.LayoutIds
import res.ViewIds
import messages.MessageHelper
import messages.MessageType
import ads.nativead.SmallNativeAdLoaderOne
import app.core.AppPreferences
import app.core.isNetworkConnected
import app.core.logClickEvent
import billing.BillingManager
import com.bluetooth.device.autoconnect.finder.activities.ControlDetailingScreenCall
import com.bluetooth.device.autoconnect.finder.activities.ControlDetailingScreenCharger
import com.bluetooth.device.autoconnect.finder.activities.ControlDetailingScreenDock
import permissions.PermissionUtils
import ui.binding.ControlBinding
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class ControlFragment : Fragment() {
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var controlBinding: ControlBinding
    /**
     * Nullable, so every status update checks it; while null, the status texts keep whatever the
     * layout shows.
     */
    var settings: AppPreferences? = null

    /**
     * Re-reads the settings on every resume, so a choice made on a detail screen shows up when the
     * user returns here.
     */
    override fun onResume() {
        super.onResume()
        updateDockStatusText()
        updateChargerStatusText()
        updateCallStatusText()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so controlBinding is already set when the listeners are
        // attached.
        bindClickListeners()

        Log.d("controlsnative", "onViewCreated: ${settings?.isShowHomeNative1} ")
        // Native ad only when online, not purchased and enabled in settings
        if (activity != null && requireActivity().isNetworkConnected() && settings != null && !settings!!.isAppPurchased && settings!!.isShowHomeNative1) {
            // Receives both the shimmer placeholder and the ad view from the included ad layout.
            SmallNativeAdLoaderOne.loadAd(
                requireActivity(),
                controlBinding.nativeAdLayout.nativeAdShimmerView,
                controlBinding.nativeAdLayout.nativeAdView,
            )

        } else {
            // Hides the whole container when any condition fails, for example when offline or when
            // settings is null.
            controlBinding.adContainer.visibility = View.GONE
        }

        // Observed against the view's lifecycle. A later true hides the ads, and false never
        // shows them again.
        BillingManager.purchasedState.observe(
            viewLifecycleOwner,
            { afterPurchased: Boolean ->
                if (afterPurchased) {
                    controlBinding.adContainer.visibility = View.GONE
                }
            },
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        controlBinding = ControlBinding.inflate(inflater, container, false)
        // Loaded here so that onViewCreated, which runs next, can read the purchase and ad flags.
        settings = AppPreferences.getOrCreate(requireActivity())

        return controlBinding.root
    }

    fun showAutoBtOffDialog() {
        // Declared before the try so the click lambdas can capture it; it is assigned before
        // show(), so any click sees the created dialog.
        var appExitAlertDialog: AlertDialog? = null
        try {
            val builder = AlertDialog.Builder(requireActivity())
            val dialogInflater = LayoutInflater.from(requireActivity())
            val appExitDialogView = dialogInflater.inflate(LayoutIds.app_exit_dialog, null)
            if (appExitDialogView.parent != null) {
                (appExitDialogView.parent as ViewGroup).removeAllViews()
            }

            // Both lookups are non-null only if the inflated layout contains these ids; otherwise
            // the call on the next line throws and the catch below ends the method silently.
            val btnClose = appExitDialogView.findViewById<ImageView>(ViewIds.btnClose)
            val layoutTurnOffBt = appExitDialogView.findViewById<ConstraintLayout>(ViewIds.layoutTurnOffBt)

            btnClose.setOnClickListener {
                onAutoBtOffDialogCloseClicked(appExitAlertDialog)
            }

            // Like the close button, this handler only dismisses the dialog.
            layoutTurnOffBt.setOnClickListener {
                onAutoBtOffDialogOkClicked(appExitAlertDialog)
            }

            builder.setView(appExitDialogView)
            appExitAlertDialog = builder.create()
            // Together with the next line, this means back presses and outside taps do not close
            // the dialog, so only its two buttons can.
            appExitAlertDialog.setCancelable(false)
            appExitAlertDialog.setCanceledOnTouchOutside(false)

            // The transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            appExitAlertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            appExitAlertDialog.show()

        } catch (e: Exception) {

        }
    }

    fun showPermissionDialog(permission: String) {
        // Captured by the button lambdas in the same way as in showAutoBtOffDialog, and assigned
        // before show().
        var notificationPermissionAlertDialog: AlertDialog? = null
        try {
            val notificationPermissionDialog = AlertDialog.Builder(requireActivity())
            val notificationPermissionDialogInflater = LayoutInflater.from(requireActivity())
            val dialogLayout = notificationPermissionDialogInflater.inflate(LayoutIds.notification_permission_dialog, null)

            if (dialogLayout.parent != null) {
                (dialogLayout.parent as ViewGroup).removeAllViews()
            }

            val dialogClose = dialogLayout.findViewById<ConstraintLayout>(ViewIds.dialogClose)
            val dialogAllow = dialogLayout.findViewById<ConstraintLayout>(ViewIds.dialogAllow)

            dialogClose.setOnClickListener {
                onNotificationDialogCloseClicked(notificationPermissionAlertDialog)
            }

            dialogAllow.setOnClickListener {
                onNotificationDialogAllowClicked(notificationPermissionAlertDialog)
            }

            notificationPermissionDialog.setView(dialogLayout)
            notificationPermissionAlertDialog = notificationPermissionDialog.create()
            notificationPermissionAlertDialog.setCancelable(false)
            notificationPermissionAlertDialog.setCanceledOnTouchOutside(false)
            notificationPermissionAlertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            notificationPermissionAlertDialog.show()

        } catch (e: Exception) {
            // Failures such as requireActivity() on a detached fragment are logged, and no dialog
            // is shown.
            Log.e("NOTIF_DIALOG", e.toString())
        }
    }

    private fun onNotificationDialogAllowClicked(notificationPermissionAlertDialog: AlertDialog?) {
        // Requests READ_PHONE_STATE. For denied items the library is asked to show a reason dialog
        // with the phone state text and OK/Cancel labels. The result callback opens the call
        // detail screen only when every requested permission was granted.
        PermissionUtils.createRequest(requireActivity())
            .splitPermissionArray(android.Manifest.permission.READ_PHONE_STATE)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(AppStrings.phone_state_permission),
                    "OK",
                    "Cancel",
                )

            }
            .request { allAllowed, _, _ ->
                if (allAllowed) {
                    startActivity(Intent(requireActivity(), ControlDetailingScreenCall::class.java))
                } else {
                    // When permission is refused, an error message is shown at the bottom with a
                    // duration value of 3000.
                    MessageHelper.show(
                        requireActivity(),
                        "Error",
                        getString(AppStrings.device_doesnot_support_the_feature),
                        MessageType.ERROR,
                        Gravity.BOTTOM,
                        3000,
                    )
                }
            }
        // Runs as soon as the request call returns, so the dialog closes without waiting for the
        // permission result.
        notificationPermissionAlertDialog?.dismiss()
    }

    private fun onNotificationDialogCloseClicked(notificationPermissionAlertDialog: AlertDialog?) {
        notificationPermissionAlertDialog?.dismiss()
    }

    /**
     * Called once per view from onViewCreated; each row either opens a screen or a dialog, then
     * logs a click event under "control_fragment".
     */
    fun bindClickListeners() {
        controlBinding.dockControl.setOnClickListener {
            startActivity(Intent(requireActivity(), ControlDetailingScreenDock::class.java))
            logClickEvent("control_fragment", "dock_control_clicked")
        }

        controlBinding.chargerControl.setOnClickListener {
            startActivity(Intent(requireActivity(), ControlDetailingScreenCharger::class.java))
            logClickEvent("control_fragment", "charger_control_clicked")
        }

        controlBinding.callControl.setOnClickListener {

            // With the permission already granted, the call screen opens directly. Without it, the
            // explanation dialog is shown first. Both branches log the same event name.
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    android.Manifest.permission.READ_PHONE_STATE,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                startActivity(Intent(requireActivity(), ControlDetailingScreenCall::class.java))
                logClickEvent("control_fragment", "calls_control_clicked")
            } else {
                showPermissionDialog(android.Manifest.permission.READ_PHONE_STATE)
                logClickEvent("control_fragment", "calls_control_clicked")
            }
        }

        controlBinding.autoBtOffControl.setOnClickListener {
            showAutoBtOffDialog()
            logClickEvent("control_fragment", "auto_bt_off_clicked")

        }
    }

    private fun onAutoBtOffDialogOkClicked(appExitAlertDialog: AlertDialog?) {
        appExitAlertDialog?.dismiss()
    }

    private fun onAutoBtOffDialogCloseClicked(appExitAlertDialog: AlertDialog?) {
        appExitAlertDialog?.dismiss()
    }

    fun updateCallStatusText() {
        // matches() with a plain word pattern needs the whole string to be equal, so "CallNone"
        // matches but "CallNoneX" does not. A null callSetting makes the comparison false. If no
        // branch matches, the text stays as it was.
        if (settings !=null && settings!!.callSetting?.matches("CallNone".toRegex()) == true) {
            controlBinding.callStatusText.setText("None")
        } else if (settings !=null && settings!!.callSetting?.matches(
                "Incomingcallon".toRegex()
            ) == true
        ) {
            controlBinding.callStatusText.setText("On incoming call")
        } else if (settings !=null && settings!!.callSetting?.matches(
                "AllignCall".toRegex()
            ) == true
        ) {
            controlBinding.callStatusText.setText("On call connect/disconnect")
        }
    }

    /**
     * Same pattern as the call status: "ChargerTurnOn" does not match "ChargerTurnOnTurnOff",
     * because matches() needs the whole string, so the two branches never overlap.
     */
    fun updateChargerStatusText() {
        if (settings !=null && settings!!.chargerSetting?.matches("ChargerNone".toRegex()) == true) {
            controlBinding.chargerStatusText.setText("None")
        } else if (settings !=null && settings!!.chargerSetting?.matches(
                "ChargerTurnOn".toRegex()
            ) == true
        ) {
            controlBinding.chargerStatusText.setText("On charger connection")
        } else if (settings !=null && settings!!.chargerSetting?.matches(
                "ChargerTurnOnTurnOff".toRegex()
            ) == true
        ) {
            controlBinding.chargerStatusText.setText("On charger connect/disconnect")
        }
    }

    /**
     * Maps the three known dock values to labels in the same way. Any other value, or null, leaves
     * dockStatusText unchanged.
     */
    fun updateDockStatusText() {
        if (settings!=null && settings!!.dockSetting?.matches("DockNone".toRegex()) == true) {
            controlBinding.dockStatusText.setText("None")
        } else if (settings !=null && settings!!.dockSetting?.matches(
                "DockedOn".toRegex()
            ) == true
        ) {
            controlBinding.dockStatusText.setText("On dock connection")
        } else if (settings!=null && settings!!.dockSetting?.matches(
                "DockedTurnOnTurnOff".toRegex()
            ) == true
        ) {
            controlBinding.dockStatusText.setText("On dock connect/disconnect")
        }
    }
}

/*
 * Shows the stored Bluetooth event log in a list and lets the user clear it, with ad and premium
 * controls around it. onCreate inflates the binding and reads AppPreferences. It then wires the
 * adapter and observes the view model's logs, so each emitted list passes through updateLogsList
 * into the adapter and switches between the list and the empty view. Delete checks the adapter's
 * current events, asks for confirmation and then calls clearLogs on the view model; the list shown
 * changes only when logs emits. Saved preferences and BillingManager's purchase state both hide
 * the premium button, and leaving the screen goes through an interstitial callback before finish.
 */
package com.bluetooth.device.autoconnect.finder.activities

import ads.nativead.AdPosition
import ads.nativead.BannerAdLoader
import app.bluetooth.ui.LogAdapter
import messages.MessageHelper
import messages.MessageType
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import billing.BillingManager
import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager
import com.bluetooth.device.autoconnect.finder.bluetoothlogs.BluetoothLogsViewModel
import app.core.AppPreferences
import app.core.LocaleBaseActivity
import app.core.isNetworkConnected
import app.core.logClickEvent
import app.core.openPremiumScreen
import databinding.BluetoothLogsBinding
import app.bluetooth.events.BluetoothEvent
import app.bluetooth.events.BluetoothViewModelFactory
import res.AppStrings
import res.LayoutIds
import res.ViewIds

class BluetoothLogsScreen : LocaleBaseActivity() {

    /**
     * Set in onCreate and null before that; handlePremiumClick falls back, showCollapsibleBanner
     * hides the banner and onBackPressed skips the counter reset when it is null.
     */
    var premiumManager: AppPreferences? = null
    var binding: BluetoothLogsBinding? = null
    /**
     * Holds the last list from the logs observer; handleDeleteClick reads its size to decide
     * whether the confirmation dialog is shown.
     */
    private val logsAdapter = LogAdapter()

    /**
     * Created lazily on first access, which happens in onCreate when logs is observed, through a
     * factory built from the application.
     */
    val viewModel: BluetoothLogsViewModel by viewModels {
        createViewModelFactory()
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory =
        BluetoothViewModelFactory(application)

    private fun setClickListeners() {
        binding?.backButton?.setOnClickListener { view ->
            handleBackClick(view)
        }
        binding?.deleteButton?.setOnClickListener { view ->
            handleDeleteClick(view)
        }
    }

    private fun handleBackClick(view: View) {
        logClickEvent("bt_logs_screen", "back_btn")
        onBackPressed()
    }

    private fun handleDeleteClick(view: View) {
        // A size above zero opens the confirmation; zero shows a three-second error message at the
        // bottom instead. The click is logged in both cases.
        if (logsAdapter.getEvents().size > 0) {
            showDeleteConfirmDialog()
        } else {
            MessageHelper.show(
                this,
                "Error",
                getString(AppStrings.noLogsFound),
                MessageType.ERROR,
                Gravity.BOTTOM,
                3000L
            )
        }
        logClickEvent("bt_logs_screen", "bt_logs_delete_btn")
    }

    private fun updateLogsList(list: List<BluetoothEvent>?) {
        if (list == null) return
        // An empty list reaches the adapter too, so Delete then finds no events.
        logsAdapter.setEvents(list)
        if (list.size > 0) {
            binding?.emptyView?.visibility = View.GONE
            binding?.logsRecyclerView?.visibility = View.VISIBLE
        } else {
            binding?.emptyView?.visibility = View.VISIBLE
            binding?.logsRecyclerView?.visibility = View.GONE
        }
    }

    private fun handlePremiumClick(view: View) {
        // Falls back to screen number 1 while preferences are not loaded.
        val premium = premiumManager?.premiumScreenNumber ?: 1
        openPremiumScreen(premium)
        logClickEvent("bt_logs_screen", "premium_btn")
    }

    // Once purchased, the premium entry and the banner area are hidden.
    private fun updatePremiumVisibility(show: Boolean) {
        // A false value leaves visibility unchanged, so a later false does not bring the views
        // back.
        if (show) {
            binding?.premiumButton?.visibility = View.GONE
            binding?.bannerContainer?.visibility = View.GONE
        }
    }

    private fun dismissDeleteDialog(dialog: Dialog?) {
        dialog?.dismiss()
    }

    private fun handleDeleteConfirmClick(dialog: Dialog?) {
        // Only the view model is told to clear; the adapter is not touched here and changes only
        // through the logs observer.
        viewModel.clearLogs()
        dialog?.dismiss()
    }

    private fun showCollapsibleBanner() {
        // The banner loads only with a network, loaded preferences, no purchase and the
        // collapsible flag on; every other case falls through to hiding the container.
        if (isNetworkConnected()) {
            val premiumReqState = premiumManager
            if (premiumReqState != null) {
                val isAppPurchased = premiumReqState.isAppPurchased
                if (!isAppPurchased && premiumReqState.isCollapsableBannerStatus) {
                    val adLoader = BannerAdLoader()
                    adLoader.load(
                        this,
                        binding?.adPlaceholder?.placeholderLayout,
                        binding?.adFrame,
                        binding?.bannerContainer,
                        getString(AppStrings.collapsibleBannerId),
                        1,
                        false,
                        true,
                        AdPosition.BOTTOM,
                        CollapsibleBannerListener()
                    )
                    // Returning skips the hide below, leaving the container to the loader.
                    return
                }
            }
        }
        binding?.bannerContainer?.visibility = View.GONE
    }

    fun showDeleteConfirmDialog() {
        // Declared before the listeners so their lambdas capture the variable rather than its
        // current null value; create() assigns it below, so a click after show() dismisses the
        // real dialog.
        var dialog: AlertDialog? = null
        try {
            val builder = AlertDialog.Builder(this@BluetoothLogsScreen)
            val inflater = LayoutInflater.from(this@BluetoothLogsScreen)
            val inflated = inflater.inflate(LayoutIds.confirmDialog, null as ViewGroup?)

            if (inflated.parent != null) {
                (inflated.parent as ViewGroup).removeAllViews()
            }

            val cancelButton = inflated.findViewById<ConstraintLayout>(ViewIds.cancelButton)

            val allowButton = inflated.findViewById<ConstraintLayout>(ViewIds.allowButton)

            cancelButton.setOnClickListener {
                dismissDeleteDialog(dialog)
            }

            allowButton.setOnClickListener {
                handleDeleteConfirmClick(dialog)
            }

            builder.setView(inflated)
            dialog = builder.create()
            // Back presses and outside taps cannot close the dialog, so only the two buttons
            // dismiss it.
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)

            val window = dialog?.window
            if (window != null) {
                // A transparent window background means only the inflated layout is drawn, not the
                // default dialog background.
                val transparent = ColorDrawable(Color.TRANSPARENT)
                window.setBackgroundDrawable(transparent)
            }

            dialog?.show()
        } catch (e: Exception) {
            // The dialog is optional; failures while building it are ignored.
        }
    }

    // An interstitial may be shown before leaving; a shown ad resets the action counter.
    override fun onBackPressed() {
        InterstitialAdManager.getInstance().loadAndShowInterstitial(
            this@BluetoothLogsScreen,
            getString(AppStrings.interstitial_default_id),
            object : InterstitialAdManager.InterstitialCallback {
                override fun onResult(shown: Boolean) {
                    // finish runs for every result, shown or not; resetting the counter needs both
                    // a shown ad and loaded preferences.
                    if (shown) {
                        val premiumReqState = premiumManager
                        if (premiumReqState != null) {
                            premiumReqState.userActionCounter = 0
                        }
                    }
                    finish()
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = BluetoothLogsBinding.inflate(getLayoutInflater())
        this.binding = binding
        setContentView(binding.root)
        // Preferences must be loaded before showCollapsibleBanner and the purchase check below,
        // which both read premiumManager.
        premiumManager = AppPreferences.getOrCreate(this)
        setClickListeners()
        binding.logsRecyclerView.adapter = logsAdapter
        binding.logsRecyclerView.layoutManager = LinearLayoutManager(this)
        // Observing with this activity ties updates to its lifecycle; each emission replaces the
        // adapter's list.
        viewModel.logs.observe(this) { list ->
            updateLogsList(list)
        }
        showCollapsibleBanner()
        binding.premiumButton.setOnClickListener { view ->
            handlePremiumClick(view)
        }
        val premiumReqState = premiumManager
        // Only the premium button is hidden here; the banner was already decided by
        // showCollapsibleBanner.
        if (premiumReqState != null) {
            val isAppPurchased = premiumReqState.isAppPurchased
            if (isAppPurchased) {
                binding.premiumButton.visibility = View.GONE
            }
        }
        // The live purchase state hides both the button and the banner area whenever it reports
        // true, including after startup.
        BillingManager.purchasedState.observe(this) { isPaid ->
            updatePremiumVisibility(isPaid)
        }
    }
}

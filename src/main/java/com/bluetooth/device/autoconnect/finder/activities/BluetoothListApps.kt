/*
 * Shows the installed apps that can be launched from the home screen and that request at least one
 * Bluetooth permission, and manages the ads and premium button around that list. onCreate binds
 * the layout, loads preferences, wires the buttons, then starts a coroutine that scans the package
 * manager on the IO dispatcher and hands the result to the adapter on the main thread. The premium
 * flag from preferences and the billing state both hide ad views. Back presses from both the
 * system and the on-screen button go through an interstitial request before the screen closes.
 */
package com.bluetooth.device.autoconnect.finder.activities

import ads.nativead.AdActionCallbacks
import ads.nativead.AdPosition
import ads.nativead.BannerAdLoader
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.bluetooth.ui.AppListAdapter
import app.core.AppPreferences
import app.core.AppStrings
import app.core.LocaleBaseActivity
import app.core.isNetworkConnected
import app.core.logClickEvent
import app.core.openPremiumScreen
import billing.BillingManager
import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager
import model.AppInfo as AppItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.ActivityBluetoothListAppsBinding

class BluetoothListApps : LocaleBaseActivity(), AppListAdapter.OnAppClickListener {

    private var binding: ActivityBluetoothListAppsBinding? = null
    private var premiumHelper: AppPreferences? = null
    private val adapter by lazy { AppListAdapter(this) }
    // Cancelled when the screen is destroyed, so an unfinished scan stops with it.
    private val scope = lifecycleScope

    /**
     * Only hides views. A false value leaves visibility as it is, so views hidden once do not come
     * back from here.
     */
    private fun hideAdViews(purchased: Boolean) {
        if (purchased) {
            binding?.premiumButton?.visibility = View.GONE
            binding?.adContainer?.visibility = View.GONE
        }
    }
    /**
     * The banner loads only if the device is online, the app is not purchased and the banner flag
     * is true. A null premiumHelper fails both checks. Every other case falls through and hides
     * adContainer; for example, offline or purchased means no load and a gone container.
     */
    private fun showCollapsibleBanner() {
        if (this.isNetworkConnected()) {
            if (premiumHelper?.isAppPurchased == false) {
                if (premiumHelper?.isCollapsableBannerStatus == true) {
                    BannerAdLoader().load(
                        context = this,
                        headerContainer = binding?.header?.container,
                        bannerContainer = binding?.bannerContainer,
                        bannerHolder = binding?.adContainer,
                        headerLabel = getString(AppStrings.collapsible_banner_ad_id),
                        headerStartColor = 1,
                        isVertical = false,
                        enableCollapsing = true,
                        position = AdPosition.BOTTOM,
                        callbacks = object : AdActionCallbacks {
                            override fun onAdImpression() {}
                            override fun onAdClosed() {}
                            override fun onAdOpened() {}
                            override fun onAdReady() {}
                            // Only errors are logged; the other callbacks do nothing.
                            override fun onAdError(message: String) {
                                Log.e("CollapseBaner", message)
                            }

                            override fun onAdLeftApp() {}
                        }
                    )
                    // Returning here keeps the container visible for the loader.
                    return
                }
            }
        }

        binding?.adContainer?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before setupRecyclerView, which dereferences it with !!.
        binding = ActivityBluetoothListAppsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        premiumHelper = AppPreferences.getOrCreate(this)


        // premiumHelper must be assigned before this call and before showCollapsibleBanner, because both
        // read it.
        setupListeners()
        setupRecyclerView()
        loadApps()
        showCollapsibleBanner()
    }

    private fun setupListeners() {
        binding?.backButton?.setOnClickListener { onBackClicked(it) }
        binding?.settingsButton?.setOnClickListener { onSettingsClicked(it) }
        binding?.premiumButton?.setOnClickListener { onPremiumClicked(it) }
        // The stored flag gives the initial state at once; the billing observer below then hides
        // the premium button and ad container whenever a purchased value arrives.
        premiumHelper?.let {
            if (it.isAppPurchased) {
                binding?.premiumButton?.visibility = View.GONE
            }
        }
        // The observer is bound to this activity's lifecycle, so it is not kept past destruction.
        BillingManager.purchasedState.observe(this) { purchased ->
            hideAdViews(purchased)
        }
    }

    private fun setupRecyclerView() {
        val recyclerView = binding!!.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    /**
     * The scan runs on the IO dispatcher, and the result is submitted back in lifecycleScope, on
     * the main thread where the adapter can be updated.
     */
    private fun loadApps() {
        scope.launch {
            try {
                val finalApps = withContext(Dispatchers.IO) {
                    loadLaunchableApps()
                }
                submitApps(finalApps)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Results are per launcher activity, not per package. A package with two launcher activities
     * yields two items. An app whose only permission is INTERNET maps to null and is dropped by
     * mapNotNull.
     */
    private suspend fun loadLaunchableApps(): List<AppItem> {
        val mainIntent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)

        return withContext(Dispatchers.IO) {
            packageManager.queryIntentActivities(mainIntent, 0)
                .filter { it.activityInfo?.packageName != null }
        }
            .mapNotNull { resolveInfo ->
                val packageName = resolveInfo.activityInfo.packageName
                val permissions = findBluetoothPermissions(packageName)

                if (permissions.isNotEmpty()) {
                    AppItem(
                        resolveInfo = resolveInfo,
                        packageName = packageName,
                        bluetoothPermissions = permissions
                    )
                } else null
            }
    }

    /**
     * Matching is exact string equality against the five Bluetooth permission names, kept in
     * manifest order. A package with no requested permissions, or one removed since the query,
     * gives an empty list, which excludes it.
     */
    private suspend fun findBluetoothPermissions(packageName: String): List<String> {
        return withContext(Dispatchers.IO) {
            try {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.GET_PERMISSIONS
                ).requestedPermissions?.filter { permission ->
                    permission == Manifest.permission.BLUETOOTH ||
                            permission == Manifest.permission.BLUETOOTH_ADMIN ||
                            permission == Manifest.permission.BLUETOOTH_SCAN ||
                            permission == Manifest.permission.BLUETOOTH_CONNECT ||
                            permission == Manifest.permission.BLUETOOTH_ADVERTISE
                } ?: emptyList()
            } catch (e: PackageManager.NameNotFoundException) {
                emptyList()
            }
        }
    }

    /**
     * Replaces the adapter's whole item list with the new scan result.
     */
    private fun submitApps(apps: List<AppItem>) {
        adapter.setItems(apps)
    }

    override fun onAppSelected(packageName: String) {
    }

    // ------------------ Click handlers defined on Activity ------------------
    private fun onBackClicked(view: View) {
      // This calls the overridden onBackPressed, so the button also goes through the interstitial.
      // The click is logged right away, while finish comes later from the ad callback.
      onBackPressed()
        logClickEvent("bt_list_apps_screen", "back_btn")
    }

    private fun onSettingsClicked(view: View) {
        startActivity(Intent(this, BluetoothSettingScreen::class.java))
        logClickEvent("bt_list_apps_screen", "settings_btn")
    }

    private fun onPremiumClicked(view: View) {
        // Falls back to screen number 1 when preferences are unavailable.
        openPremiumScreen(premiumHelper?.premiumScreenNumber ?: 1)
        logClickEvent("bt_list_apps_screen", "premium_btn")
    }

    override fun onBackPressed() {
        // The activity stays open until the ad manager reports back, because finish is called only
        // inside the callback.
        InterstitialAdManager.getInstance().loadAndShowInterstitial(this, getString(AppStrings.interstitial_default_id), object:InterstitialAdManager.InterstitialCallback{
            override fun onResult(shown: Boolean) {
                if (shown) {
                    // The action counter resets only when an ad was actually shown. The screen
                    // finishes either way.
                    premiumHelper?.userActionCounter = 0
                }
                finish()
            }
        })
    }
}

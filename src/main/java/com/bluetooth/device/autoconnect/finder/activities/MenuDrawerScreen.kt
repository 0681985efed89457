/*
 * Drawer menu screen. Each button either opens another screen or calls an app helper, and every
 * button logs a click event tagged drawer_screen. On create it wires the buttons, loads a small
 * native ad only when preferences report the app as not purchased, and hides the premium button
 * for buyers. A billing LiveData hides both views later if a purchase arrives. Back goes through
 * an interstitial before finishing, and onResume restarts the screen once after a language change.
 */
package com.bluetooth.device.autoconnect.finder.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import ads.nativead.SmallNativeAdLoader
import app.core.AppPreferences
import app.core.LocaleBaseActivity
import app.core.getAppVersionLabel
import app.core.logClickEvent
import app.core.openPlayStoreDeveloper
import app.core.openPrivacyPolicy
import app.core.rateApp
import app.core.shareApp
import billing.BillingManager
import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen
import com.bluetooth.device.autoconnect.finder.intromodule.OnboardingActivity2
import com.bluetooth.device.autoconnect.finder.ui.binding.ActivityMenuDrawerBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import resources.AppStrings

class MenuDrawerScreen : LocaleBaseActivity() {

    private val binding by lazy { ActivityMenuDrawerBinding.inflate(layoutInflater) }
    /**
     * Assigned in onResume, so it is null until the first resume; onBackPressed reads it to reset
     * the action counter, and the safe call skips that reset while it is null.
     */
    var session: AppPreferences? = null

    // ------------------------------------------------------------------------
    // Click Handlers
    // ------------------------------------------------------------------------

    private fun onBackClick(view: View) {
        // Routes through the overridden onBackPressed, so the screen closes only in the
        // interstitial callback; the click is logged right after the request, before that callback
        // may run.
        onBackPressed()
        logClickEvent("drawer_screen", "back_btn")
    }

    private fun onLanguageClick(view: View) {
        val intent = Intent(this, LocalizationScreen::class.java)
        // Marks the launch with from=fromDrawer; the same pair is sent to the onboarding screen
        // below.
        intent.putExtra("from", "fromDrawer")
        startActivity(intent)
        logClickEvent("drawer_screen", "app_language_btn")
    }

    private fun onPremiumClick(view: View) {
        logClickEvent("drawer_screen", "premium_btn")
        startActivity(Intent(this, PremiumScreen::class.java))
    }

    private fun onUserGuideClick(view: View) {
        logClickEvent("drawer_screen", "user_guide_btn")
        val intent = Intent(this, OnboardingActivity2::class.java)
        intent.putExtra("from", "fromDrawer")
        startActivity(intent)
    }

    private fun onPrivacyPolicyClick(view: View) {
        openPrivacyPolicy("https://appmaker.example/privacy_policy.html")
        logClickEvent("drawer_screen", "privacy_policy_btn")
    }

    private fun onRateAppClick(view: View) {
        rateApp()
        logClickEvent("drawer_screen", "rate_app_btn")
    }

    private fun onShareAppClick(view: View) {
        shareApp()
        logClickEvent("drawer_screen", "share_app_btn")
    }

    private fun onMoreAppsClick(view: View) {
        openPlayStoreDeveloper("Example Studio")
        logClickEvent("drawer_screen", "more_apps_btn")
    }

    /**
     * Only acts on true: a false value leaves both views as they are and never shows them again,
     * so a purchase made on the premium screen hides them while this screen is still alive.
     */
    private fun onPremiumChanged(isPremium: Boolean) {
        if (isPremium) {
            binding.premiumButton.setVisibility(View.GONE)
            binding.nativeAdContainer.setVisibility(View.GONE)
        }
    }
    // ------------------------------------------------------------------------
    // Listeners
    // ------------------------------------------------------------------------
    private fun setupListeners() {
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.languageButton.setOnClickListener { onLanguageClick(it) }
        binding.premiumButton.setOnClickListener { onPremiumClick(it) }
        binding.userGuideButton.setOnClickListener { onUserGuideClick(it) }
        binding.privacyPolicyButton.setOnClickListener { onPrivacyPolicyClick(it) }
        binding.rateAppButton.setOnClickListener { onRateAppClick(it) }
        binding.shareAppButton.setOnClickListener { onShareAppClick(it) }
        binding.moreAppsButton.setOnClickListener { onMoreAppsClick(it) }
        binding.versionText.text =getAppVersionLabel()
    }

    override fun onBackPressed() {
        // finish() runs in the callback whatever the outcome, so the screen closes once the ad
        // flow reports back; the user action counter is reset to 0 only when an ad was actually
        // shown.
        InterstitialAdManager.getInstance().loadAndShowInterstitial(
            this,
            getString(AppStrings.interstitial_default_id),
            object : InterstitialAdManager.InterstitialCallback {
                override fun onResult(isShown: Boolean)
                {
                    if (isShown)
                    {
                        session?.setUserActionCounter(0)
                    }
                    finish()
                }
            }
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupListeners()

        AppPreferences.getOrCreate(this)?.isSkipAdReload()
        // Compared with == false so that a null preferences object falls to the else branch, where
        // the ad container is hidden and no ad is requested.
        if (AppPreferences.getOrCreate(this)?.isAppPurchased() == false
        ) {
            val shimmer: ShimmerFrameLayout = binding.nativeAdLayout.nativeAdShimmerView
            val nativeAdView: NativeAdView = binding.nativeAdLayout.nativeAdView
            SmallNativeAdLoader.loadSmallNativeAd(this, shimmer, nativeAdView)
        } else {
            binding.nativeAdContainer.setVisibility(View.GONE)

        }

        // Resets the skip-ad-reload flag on every creation, after the ad decision above has been
        // made.
        AppPreferences.getOrCreate(this)?.setSkipAdReload(false)

        // Here == true means a null preferences object leaves the premium button visible, unlike
        // the ad check above, where null hides the ad.
        if (AppPreferences.getOrCreate(this)?.isAppPurchased() == true) {

            binding.premiumButton.visibility = View.GONE
        }

        // Observe premium purchase state.
        BillingManager.purchasedState.observe(this) { ispremium -> this.onPremiumChanged(ispremium) }

        // Delay back button visibility.
        this.lifecycleScope.launch{
                // The back button appears 1500 ms after creation; lifecycleScope cancels this
                // coroutine when the activity is destroyed, so the view is not touched after that.
                delay(1500)
                if (isActive) {
                    binding.backButton.visibility = View.VISIBLE
                }
        }

    }
    override fun onResume() {
        super.onResume()


        session = AppPreferences.getOrCreate(this)
        // The flag is cleared before restarting, otherwise the relaunched instance would see it
        // and restart again in a loop.
        if (session?.isLangJustChanged() == true) {
            session?.setLangJustChanged(false)


            // Relaunches with the same intent and no animation so the new instance is built under
            // the newly chosen language; finish() before startActivity swaps the screens.
            val intent = this.intent
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            finish()
            startActivity(intent)

        }
    }
}

/*
 * Shows a full-screen native ad while a 3.5-second timer runs, then moves on to the next screen.
 * The ad load and the timer run independently: the loader swaps the activity's content for the
 * populated ad view when an ad arrives, and the coroutine navigates after the delay whether or not
 * an ad appeared. After the delay, a finished intro leads straight to the main screen; otherwise
 * an interstitial is attempted first and onboarding opens afterwards. The loaded ad is kept in a
 * field so onDestroy can release it.
 */
package com.bluetooth.device.autoconnect.finder.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.core.AppPreferences
import app.core.LocaleBaseActivity
import app.resources.AppStrings
import app.resources.LayoutIds
import app.resources.ViewIds
import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager
import com.bluetooth.device.autoconnect.finder.intromodule.OnboardingActivity2
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FullscreenNativeAdActivity : LocaleBaseActivity() {
    private var nativeAd: NativeAd? = null
    private var prefs: AppPreferences? = null

    /**
     * Registers each asset view on the NativeAdView first, then fills them; optional assets that
     * are missing are hidden, and setNativeAd comes last, after the views are registered.
     */
    private fun populateAdView(nativeAd: NativeAd, adView: NativeAdView) {
        adView.mediaView = adView.findViewById<MediaView>(ViewIds.mediaView)
        adView.headlineView = adView.findViewById(ViewIds.headline)
        adView.bodyView = adView.findViewById(ViewIds.body)
        adView.iconView = adView.findViewById(ViewIds.icon)
        adView.callToActionView = adView.findViewById(ViewIds.callToAction)

        // Now populate each field with the ad data
        adView.mediaView?.mediaContent = nativeAd.mediaContent
        adView.mediaView?.visibility =
            if (nativeAd.mediaContent != null) View.VISIBLE else View.GONE
        (adView.headlineView as TextView).text = nativeAd.headline

        nativeAd.body?.let {
            (adView.bodyView as TextView).text = it
            adView.bodyView?.visibility = View.VISIBLE
        } ?: run {
            adView.bodyView?.visibility = View.GONE
        }

        nativeAd.icon?.let { icon ->
            (adView.iconView as ImageView).setImageDrawable(icon.drawable)
            adView.iconView?.visibility = View.VISIBLE
        } ?: run {
            adView.iconView?.visibility = View.GONE
        }

        nativeAd.callToAction?.let {
            (adView.callToActionView as Button).text = it
             adView.callToActionView?.visibility = View.VISIBLE
        } ?: run {
          adView.callToActionView?.visibility = View.GONE
        }

        adView.setNativeAd(nativeAd)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = AppPreferences.getOrCreate(this)
        MobileAds.initialize(this)
        lifecycleScope.launch {
            // The block starts each time the activity reaches RESUMED and is cancelled when it
            // drops below that state, so the delay restarts from zero; for example, pausing at 2
            // seconds and resuming means another full 3500 ms wait.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Call the suspending function delay within the coroutine
                delay(3500) // Wait for 3.5 seconds

                // A finished intro skips the interstitial and goes directly to the main screen.
                if (prefs?.isIntroDone == true){
                    startActivity(Intent(this@FullscreenNativeAdActivity, MainActivity::class.java))
                    finish()
                }else{
                    // When the flag is set, actionCounter is copied into userActionCounter before
                    // the interstitial request.
                    if (prefs?.isMustInterstitialPremiumInappScreen==true){
                        // Runs only when the flag is true, which also means prefs was non-null
                        // at the check, so the !! does not throw.
                        prefs!!.userActionCounter=prefs!!.actionCounter
                    }
                    InterstitialAdManager.getInstance()
                        .loadAndShowInterstitial(this@FullscreenNativeAdActivity, object : InterstitialAdManager.InterstitialCallback {
                            override fun onResult(isShown: Boolean) {
                                // if any resetting refreshing is required then will do it here in onResult method

                                if (isShown){
                                    prefs?.userActionCounter=0
                                }

                                // Onboarding opens whether or not the interstitial was shown.
                                startActivity(Intent(this@FullscreenNativeAdActivity, OnboardingActivity2::class.java))
                                finish()


                            }
                        })

                }

            }
        }

        // The ad unit ID is read from a string resource.
        val adLoader = AdLoader.Builder(this, resources.getString(AppStrings.nativeAdUnitId))
            .forNativeAd { ad: NativeAd ->
                // Check if the activity has been destroyed
                if (isDestroyed) { // Check if the activity is destroyed
                    ad.destroy()
                    return@forNativeAd
                }

                // Kept so onDestroy can release it.
                nativeAd = ad
                val adView = layoutInflater.inflate(LayoutIds.fullscreenNativeAd, null) as NativeAdView
                populateAdView(ad, adView)
                // Replaces the whole content view with the ad, since onCreate never sets any other
                // layout.
                setContentView(adView)
            }
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .withAdListener(AdFailureListener()).build()

        adLoader.loadAd(AdRequest.Builder().build())


    }
    /**
     * Load failures are ignored, so the screen shows no ad content but the timer still navigates.
     */
    private class AdFailureListener : AdListener() {
        override fun onAdFailedToLoad(adError: LoadAdError) {

        }
    }
    /**
     * The ad is destroyed before super.onDestroy(), and only if one was loaded and stored.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
    }
}

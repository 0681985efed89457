/*
 * Loads one native ad from a fixed ad unit, with video starting muted, keeps the newest ad in a
 * single object-wide slot and fills a NativeAdView with its assets. loadAd builds the loader. Its
 * native-ad callback goes through onAdLoaded, which stores the ad and calls bindAd, while the
 * listener only sets visibility and reports true or false to the optional callback. bindAd can
 * also be called alone to rebind the stored ad. It hides both views when offline, when the app is
 * purchased, when native ads are turned off or when nothing has loaded.
 */
package ads.nativead

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.AppPreferences
import app.core.isNetworkConnected
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import res.AppStrings
import res.ViewIds

object SmallNativeAdLoaderOne {
    /**
     * Shared by every caller of this object, so a later load destroys and replaces the ad bound by
     * an earlier one.
     */
    private var loadedAd: NativeAd? = null

    fun loadAd(
        activity: Activity,
        shimmerContainer: ShimmerFrameLayout,
        adView: NativeAdView,
        callbackFunction: ((Boolean) -> Unit)? = null
    ) {

        // A new AdLoader is built on each call, so repeated calls start separate requests whose
        // results all land in loadedAd.
        val builder = AdLoader.Builder(
            activity, activity.getString(AppStrings.small_native_ad_one_unit_id)
        )

        builder.forNativeAd { nativeAd ->
            onAdLoaded(activity, shimmerContainer, adView, nativeAd)
        }

        val adOptions = NativeAdOptions.Builder()
            .setVideoOptions(
                VideoOptions.Builder()
                    .setStartMuted(true)
                    .build()
            )
            .build()
        builder.withNativeAdOptions(adOptions)
        // The listener gets the same views and callback but never touches loadedAd; asset binding
        // happens only through the forNativeAd callback above.
        val adLoader = builder.withAdListener(
            SmallNativeAdOneListener(
                shimmerContainer = shimmerContainer,
                adView = adView,
                callback = callbackFunction
            )
        ).build()


        adLoader.loadAd(AdRequest.Builder().build())

    }

    class SmallNativeAdOneListener(
        private val shimmerContainer: ShimmerFrameLayout,
        private val adView: NativeAdView,
        private val callback: ((Boolean) -> Unit)?
    ) : AdListener() {

        /**
         * On failure both the shimmer and the ad view take no space and the callback gets false;
         * the previously stored ad is kept.
         */
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            shimmerContainer.visibility = View.GONE
            adView.visibility = View.GONE
            callback?.invoke(false)
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            shimmerContainer.visibility = View.GONE
            adView.visibility = View.VISIBLE
            callback?.invoke(true)
        }
    }

    private fun onAdLoaded(
        activity: Activity,
        shimmerContainer: ShimmerFrameLayout,
        adView: NativeAdView,
        unifiedNativeAd: NativeAd
    ) {
        // An ad arriving after the activity is gone is destroyed at once and never stored, so
        // loadedAd still holds the earlier ad.
        if (activity.isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }

        // The old ad is destroyed before it is replaced, so this object holds at most one NativeAd
        // at a time.
        if (loadedAd != null) loadedAd?.destroy()
        loadedAd = unifiedNativeAd

        bindAd(
            activity = activity,
            shimmerContainer = shimmerContainer,
            adView = adView
        )

    }

    fun bindAd(
        activity: Activity,
        shimmerContainer: ShimmerFrameLayout,
        adView: NativeAdView
    ) {
        // Checks run in order: offline, purchased, native ads off. Any match hides both views and
        // leaves loadedAd alone. A null preferences object passes both preference checks, because
        // they compare against true and false.
        if (!activity.isNetworkConnected()) {
            shimmerContainer.visibility = View.GONE
            adView.visibility = View.GONE
            return
        }
        if (AppPreferences.getOrCreate(activity)?.isAppPurchased() == true) {
            shimmerContainer.visibility = View.GONE
            adView.visibility = View.GONE
            return
        }
        if(AppPreferences.getOrCreate(activity)?.isNativeAdStatus() == false){
            shimmerContainer.visibility = View.GONE
            adView.visibility = View.GONE
            return
        }

        if (loadedAd != null) {

            shimmerContainer.visibility = View.GONE
            adView.visibility = View.VISIBLE


            // Asset views are registered before setNativeAd so the ad view knows which children
            // show which asset; an id missing from the layout leaves that view null.
            adView.headlineView = adView.findViewById(ViewIds.ad_headline)
            adView.bodyView = adView.findViewById(ViewIds.ad_body)
            adView.callToActionView = adView.findViewById(ViewIds.ad_call_to_action)
            adView.iconView = adView.findViewById(ViewIds.ad_app_icon)
            adView.advertiserView = adView.findViewById(ViewIds.ad_advertiser)


            // Without a call to action the button is hidden but keeps its space, since INVISIBLE
            // still lays it out.
            if (loadedAd?.callToAction == null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = loadedAd?.callToAction
            }


            // The image is replaced only when both the view and the drawable exist; otherwise the
            // old image stays, yet the view is still made visible below.
            if (adView.iconView != null) {
                if (loadedAd?.icon?.drawable != null) {
                    (adView.iconView as ImageView).setImageDrawable(loadedAd?.icon?.drawable)
                }
            }

            // When either the asset or its layout view is null the step is skipped, and the view
            // keeps the visibility set in the layout.
            if (loadedAd?.headline == null || adView.headlineView == null) {
                // ad assets or layout item not found
            } else {
                (adView.headlineView as TextView).text = loadedAd?.headline
                adView.headlineView?.visibility = View.VISIBLE
            }


            if (loadedAd?.body == null || adView.bodyView == null) {
                // ad assets or layout item not found
            } else {
                (adView.bodyView as TextView).text = loadedAd?.body
                adView.bodyView?.visibility = View.VISIBLE
            }

            adView.iconView?.visibility = View.VISIBLE
            // The advertiser view is registered and shown but gets no text here.
            adView.advertiserView?.visibility = View.VISIBLE


            // Assign native ad object to the native view.
            adView.setNativeAd(loadedAd!!)
        } else {
            // Reached when bindAd is called directly before any ad has loaded.
            shimmerContainer.visibility = View.GONE
            adView.visibility = View.GONE
        }
    }


}

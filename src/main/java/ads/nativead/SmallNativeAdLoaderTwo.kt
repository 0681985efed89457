/*
 * Works the same way as the first small native ad loader but with its own ad unit and its own
 * stored ad, so the two slots never replace each other. loadAd requests an ad with video muted.
 * The native-ad callback passes through onAdLoaded into bindAd, and the listener sets visibility
 * and reports the outcome to the optional callback. bindAd hides everything when offline,
 * purchased, native ads off or nothing stored. getLoadedAd lets other code read the current ad
 * without loading.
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

object SmallNativeAdLoaderTwo {
    private var loadedAd: NativeAd? = null
    /**
     * Returns the ad still held after onAdLoaded, or null before the first load succeeds; the ad
     * is not copied, and a later load destroys it.
     */
    fun getLoadedAd(): NativeAd? = loadedAd

    fun loadAd(
        activity: Activity,
        shimmerContainer: ShimmerFrameLayout,
        adView: NativeAdView,
        callbackFunction: ((Boolean) -> Unit)? = null
    ) {

        // Each call builds a fresh loader, so overlapping calls all write into the same loadedAd.
        val builder = AdLoader.Builder(
            activity, activity.getString(AppStrings.small_native_ad_two_unit_id)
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
        // The listener only sets visibility and calls the callback; it never reads or writes
        // loadedAd.
        val adLoader = builder.withAdListener(
            SmallNativeAdTwoListener(
                shimmerContainer = shimmerContainer,
                adView = adView,
                callback = callbackFunction
            )
        ).build()


        adLoader.loadAd(AdRequest.Builder().build())
    }

    class SmallNativeAdTwoListener(
        private val shimmerContainer: ShimmerFrameLayout,
        private val adView: NativeAdView,
        private val callback: ((Boolean) -> Unit)?
    ) : AdListener() {

        /**
         * A failed load hides both views and reports false without clearing the previously stored
         * ad.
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
        // Ads delivered to a destroyed activity are released immediately and not kept.
        if (activity.isDestroyed) {
            unifiedNativeAd.destroy()
            return
        }

        // Destroying the previous ad first keeps at most one NativeAd alive in this object.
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
        // Each gate hides the shimmer and the ad view and returns early. A null preferences object
        // passes both preference gates, since those compare against true and false.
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


            // Registering the child views with the NativeAdView must happen before setNativeAd so
            // each asset is tied to its view; missing ids give null views.
            adView.headlineView = adView.findViewById(ViewIds.ad_headline)
            adView.bodyView = adView.findViewById(ViewIds.ad_body)
            adView.callToActionView = adView.findViewById(ViewIds.ad_call_to_action)
            adView.iconView = adView.findViewById(ViewIds.ad_app_icon)
            adView.advertiserView = adView.findViewById(ViewIds.ad_advertiser)


            // A missing call to action makes the button invisible while keeping its layout space.
            if (loadedAd?.callToAction == null) {
                adView.callToActionView?.visibility = View.INVISIBLE
            } else {
                adView.callToActionView?.visibility = View.VISIBLE
                (adView.callToActionView as TextView).text = loadedAd?.callToAction
            }


            // The icon image is set only when both view and drawable are present, though the view
            // is shown below either way.
            if (adView.iconView != null) {
                if (loadedAd?.icon?.drawable != null) {
                    (adView.iconView as ImageView).setImageDrawable(loadedAd?.icon?.drawable)
                }
            }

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
            adView.advertiserView?.visibility = View.VISIBLE


            // Given the null check above, the non-null assertion cannot fail unless loadedAd
            // changes in between.
            adView.setNativeAd(loadedAd!!)
        } else {
            // Hit when bindAd is called on its own before any ad was stored.
            shimmerContainer.visibility = View.GONE
            adView.visibility = View.GONE
        }
    }


}

package ads.nativead

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.core.AppPreferences
import app.core.isNetworkConnected
import com.bluetooth.device.autoconnect.finder.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Small native ad card: headline, body, icon, advertiser and call to action.
 */
object SmallNativeAdLoader {
    @JvmField
    val instance: SmallNativeAdLoader = this

    /**
     * Shared by every caller; a newer ad destroys and replaces the one held here.
     */
    private var loadedAd: NativeAd? = null

    @JvmOverloads
    fun loadSmallNativeAd(
        context: Activity,
        shimmerView: ShimmerFrameLayout,
        nativeAdView: NativeAdView,
        adUnitId: String = context.getString(R.string.small_native_ad_unit_id),
        callback: ((Boolean) -> Unit)? = null
    ) {
        loadNativeAd(context, shimmerView, nativeAdView, adUnitId, false, callback) { ad ->
            loadedAd?.destroy()
            loadedAd = ad
        }
    }
}

/**
 * Shared by the native loaders. Offline or purchased hides the shimmer and the ad view at once
 * and requests nothing; otherwise the shimmer shows while the request runs. A loaded ad is handed
 * to keep, bound into nativeAdView and shown; a failure hides both views. callback gets the
 * outcome of a request.
 */
internal fun loadNativeAd(
    activity: Activity,
    shimmerView: ShimmerFrameLayout,
    nativeAdView: NativeAdView,
    adUnitId: String,
    withMedia: Boolean,
    callback: ((Boolean) -> Unit)?,
    keep: (NativeAd) -> Unit
) {
    if (!activity.isNetworkConnected() || AppPreferences.getOrCreate(activity)?.isAppPurchased() == true) {
        shimmerView.visibility = View.GONE
        nativeAdView.visibility = View.GONE
        return
    }
    shimmerView.visibility = View.VISIBLE
    nativeAdView.visibility = View.GONE

    val builder = AdLoader.Builder(activity, adUnitId)
    builder.forNativeAd { nativeAd ->
        // A result for a destroyed activity is released at once.
        if (activity.isDestroyed) {
            nativeAd.destroy()
            return@forNativeAd
        }
        keep(nativeAd)
        bindNativeAd(nativeAd, nativeAdView, withMedia)
        shimmerView.visibility = View.GONE
        nativeAdView.visibility = View.VISIBLE
        callback?.invoke(true)
    }
    builder.withNativeAdOptions(
        NativeAdOptions.Builder()
            .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
            .build()
    )
    builder.withAdListener(object : AdListener() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            shimmerView.visibility = View.GONE
            nativeAdView.visibility = View.GONE
            callback?.invoke(false)
        }
    })
    builder.build().loadAd(AdRequest.Builder().build())
}

/**
 * Asset views are registered before setNativeAd so the ad is tied to them. A missing asset hides
 * its view.
 */
private fun bindNativeAd(nativeAd: NativeAd, adView: NativeAdView, withMedia: Boolean) {
    adView.headlineView = adView.findViewById(R.id.ad_headline)
    adView.bodyView = adView.findViewById(R.id.ad_body)
    adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
    adView.iconView = adView.findViewById(R.id.ad_app_icon)
    adView.advertiserView = adView.findViewById(R.id.ad_advertiser)
    if (withMedia) {
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.mediaView?.mediaContent = nativeAd.mediaContent
        adView.mediaView?.visibility = if (nativeAd.mediaContent != null) View.VISIBLE else View.GONE
    }

    (adView.headlineView as? TextView)?.text = nativeAd.headline
    adView.bodyView?.visibility = if (nativeAd.body == null) View.GONE else View.VISIBLE
    (adView.bodyView as? TextView)?.text = nativeAd.body
    adView.callToActionView?.visibility = if (nativeAd.callToAction == null) View.INVISIBLE else View.VISIBLE
    (adView.callToActionView as? TextView)?.text = nativeAd.callToAction
    val icon = nativeAd.icon?.drawable
    adView.iconView?.visibility = if (icon == null) View.GONE else View.VISIBLE
    (adView.iconView as? ImageView)?.setImageDrawable(icon)

    adView.setNativeAd(nativeAd)
}

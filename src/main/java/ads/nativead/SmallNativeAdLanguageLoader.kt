package ads.nativead

import android.app.Activity
import com.bluetooth.device.autoconnect.finder.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Small native ad of the language screen and its list row. callback gets true when the ad is
 * shown and false when the request fails, so the list can drop the ad row.
 */
object SmallNativeAdLanguageLoader {
    @JvmField
    val instance: SmallNativeAdLanguageLoader = this

    /**
     * Shared by every caller; a newer ad destroys and replaces the one held here.
     */
    private var loadedAd: NativeAd? = null

    /** Java callers name it loadNativeAd. */
    @JvmName("loadNativeAd")
    fun loadSmallNativeAdLanguage(
        context: Activity,
        shimmerView: ShimmerFrameLayout,
        nativeAdView: NativeAdView,
        callback: ((Boolean) -> Unit)? = null
    ) {
        loadNativeAd(
            context, shimmerView, nativeAdView,
            context.getString(R.string.language_native_ad_unit_id), false, callback
        ) { ad ->
            loadedAd?.destroy()
            loadedAd = ad
        }
    }
}

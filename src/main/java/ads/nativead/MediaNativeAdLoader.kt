package ads.nativead

import android.app.Activity
import com.bluetooth.device.autoconnect.finder.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Large native ad with a MediaView, besides the assets of the small card.
 */
object MediaNativeAdLoader {
    @JvmField
    val instance: MediaNativeAdLoader = this

    /**
     * Shared by every caller; a newer ad destroys and replaces the one held here.
     */
    private var loadedAd: NativeAd? = null

    @JvmOverloads
    fun loadNativeAdWithMedia(
        context: Activity,
        shimmerView: ShimmerFrameLayout,
        nativeAdView: NativeAdView,
        adUnitId: String = context.getString(R.string.native_ad_unit_id),
        callback: ((Boolean) -> Unit)? = null
    ) {
        loadNativeAd(context, shimmerView, nativeAdView, adUnitId, true, callback) { ad ->
            loadedAd?.destroy()
            loadedAd = ad
        }
    }
}

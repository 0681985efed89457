/*
 * Puts one adaptive banner into a caller's frame and shows a shimmering placeholder in its slot
 * until the ad network answers. loadBanner does all the work. load, loadBannerAd and
 * loadCollapsibleBanner pass their arguments straight to it. hide collapses the views on each path
 * that ends without a banner. Apart from visibility changes, the only caller view it alters is the
 * frame, whose children are replaced by the new AdView.
 */
package ads.nativead

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.core.AppPreferences
import app.core.isNetworkConnected
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Loads a banner into adFrame. The placeholder shimmers while the request runs; the banner is
 * shown when it loads. Offline, purchased or a failed load hide the placeholder, the banner and
 * the container.
 */
class BannerAdLoader {

    /**
     * refreshInterval and shouldRefresh are taken as the callers pass them; no caller asks for a
     * refresh. isCollapsable and position describe the collapsible request, which the ad request
     * here carries no extras for.
     */
    fun loadBanner(
        activity: Activity?,
        placeholder: View?,
        adFrame: ViewGroup?,
        container: View?,
        adId: String,
        refreshInterval: Int,
        shouldRefresh: Boolean,
        isCollapsable: Boolean,
        position: AdPosition,
        callbacks: AdActionCallbacks?
    ) {
        // A null activity, no network, or a purchase skips the request. A null preferences object
        // counts as not purchased, because null == true is false.
        if (activity == null || !activity.isNetworkConnected()
            || AppPreferences.getOrCreate(activity)?.isAppPurchased() == true
        ) {
            // No AdView exists yet, so only the placeholder and the container are hidden.
            hide(placeholder, null, container)
            return
        }
        // The container and placeholder are shown before the request, so the slot is held while
        // the request runs.
        container?.visibility = View.VISIBLE
        placeholder?.visibility = View.VISIBLE
        (placeholder as? ShimmerFrameLayout)?.startShimmer()

        val adView = AdView(activity)
        adView.setAdUnitId(adId)
        // Width in dp is pixels divided by density, truncated: 1080 px at density 2.75 gives 392
        // dp, so the banner is sized to the full screen width.
        val metrics = activity.resources.displayMetrics
        adView.setAdSize(
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                activity, (metrics.widthPixels / metrics.density).toInt()
            )
        )
        // The banner stays hidden until onAdLoaded swaps it in for the placeholder.
        adView.visibility = View.GONE
        adView.setAdListener(object : AdListener() {
            // The container stays visible here; only the placeholder gives way to the banner.
            override fun onAdLoaded() {
                (placeholder as? ShimmerFrameLayout)?.stopShimmer()
                placeholder?.visibility = View.GONE
                adView.visibility = View.VISIBLE
                callbacks?.onAdReady()
            }

            // A failure hides all three views and passes the SDK's message to the callbacks.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                hide(placeholder, adView, container)
                callbacks?.onAdError(loadAdError.message)
            }
        })
        // Clearing the frame first keeps repeat calls from stacking banners. With a null frame the
        // AdView is never attached, but the request below still runs.
        adFrame?.removeAllViews()
        adFrame?.addView(adView)
        // The listener is set and the view is attached before the request starts, so no result can
        // arrive before the listener is in place.
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Passes its arguments to loadBanner by position, so headerLabel becomes the ad unit id and
     * headerStartColor becomes refreshInterval.
     */
    fun load(
        context: Activity?,
        headerContainer: View?,
        bannerContainer: ViewGroup?,
        bannerHolder: View?,
        headerLabel: String,
        headerStartColor: Int,
        isVertical: Boolean,
        enableCollapsing: Boolean,
        position: AdPosition,
        callbacks: AdActionCallbacks?
    ) = loadBanner(
        context, headerContainer, bannerContainer, bannerHolder, headerLabel,
        headerStartColor, isVertical, enableCollapsing, position, callbacks
    )

    fun loadBannerAd(
        activity: Activity?, placeholder: View?, adFrame: ViewGroup?, container: View?,
        adId: String, refreshInterval: Int, shouldRefresh: Boolean, isCollapsable: Boolean,
        position: AdPosition, callbacks: AdActionCallbacks?
    ) = loadBanner(
        activity, placeholder, adFrame, container, adId,
        refreshInterval, shouldRefresh, isCollapsable, position, callbacks
    )

    /**
     * Sends the same request as loadBannerAd; the method name alone changes nothing.
     */
    fun loadCollapsibleBanner(
        activity: Activity?, placeholder: View?, adFrame: ViewGroup?, container: View?,
        adId: String, refreshInterval: Int, shouldRefresh: Boolean, isCollapsable: Boolean,
        position: AdPosition, callbacks: AdActionCallbacks?
    ) = loadBanner(
        activity, placeholder, adFrame, container, adId,
        refreshInterval, shouldRefresh, isCollapsable, position, callbacks
    )

    /**
     * Any argument may be null. Only the views that are passed get hidden, and the placeholder's
     * shimmer is stopped as well as hidden.
     */
    private fun hide(placeholder: View?, adView: View?, container: View?) {
        (placeholder as? ShimmerFrameLayout)?.stopShimmer()
        placeholder?.visibility = View.GONE
        adView?.visibility = View.GONE
        container?.visibility = View.GONE
    }
}

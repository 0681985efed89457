/*
 * Shows the first onboarding page, with its title taken from AppPreferences, a next button that
 * moves the host activity's pager forward, and a skip button that leaves onboarding. Skipping
 * marks the intro as done, may show an interstitial, and then opens MainActivity. One ad slot is
 * chosen by an integer from preferences: 1 is a large native ad, 2 a small native ad, 3 a banner
 * and 4 a bottom-positioned banner. Ads load only when the device is online and the app is not
 * purchased; otherwise the ad container is hidden.
 */
package app.onboarding

import ads.nativead.AdActionCallbacks
import ads.nativead.AdPosition
import ads.nativead.BannerAdLoader
import ads.nativead.MediaNativeAdLoader
import ads.nativead.SmallNativeAdLoader
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.bluetooth.device.autoconnect.finder.R
import app.core.AppPreferences
import app.core.isNetworkConnected
import app.core.logClickEvent
import app.core.setPagerSmoothScrollDuration
import com.bluetooth.device.autoconnect.finder.activities.MainActivity
import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.binding.OnboardingBinding

class OnboardingFragment : Fragment() {

    /**
     * Inflated lazily on first access, which is onCreateView, and that same binding is reused for
     * every later view access.
     */
    private val binding by lazy { OnboardingBinding.inflate(layoutInflater) }
    /**
     * Stays null until onViewCreated runs, so every use below checks it first.
     */
    private var prefs: AppPreferences? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prefs = AppPreferences.getOrCreate(requireContext())
        logClickEvent("onboarding_screen_1", "shown")

        // Without a purchase the next button only appears after a short delay
        if (prefs != null && !prefs!!.isAppPurchased()) {
            lifecycleScope.launch {
                delay(2000)
                binding.btnNext.visibility = View.VISIBLE
            }
        } else {
            // Shown at once when the app is purchased or preferences could not be obtained.
            binding.btnNext.visibility = View.VISIBLE
        }

        binding.tvTitle.text = prefs?.getOnboardingTitle1()

        binding.btnNext.setOnClickListener {
            // The pager belongs to the host activity, not this fragment, and the lookup gives null
            // if the host has no view with that id.
            val pager = activity?.findViewById<ViewPager2?>(R.id.viewPager)
            // Advances only when a next page exists, for example currentItem 2 with itemCount 3
            // gives 3 < 3, so the last page does nothing; a missing adapter counts as 0 items.
            if (pager != null && pager.currentItem + 1 < (pager.adapter?.itemCount ?: 0)) {
                pager.setPagerSmoothScrollDuration(
                    pager.currentItem + 1,
                    200
                )
            }
        }
        binding.btnSkip.setOnClickListener {
            showAdThenOpenMain()
        }

        // Any value other than 1 to 4, including null preferences, loads no ad and leaves every ad
        // layout as inflated.
        when (prefs?.getOnboardingScreen1AdType()) {
            1 -> {
                showNativeAd(false)
                binding.bannerLayout.root.visibility = View.GONE
            }

            2 -> {
                showNativeAd(true)
                binding.bannerLayout.root.visibility = View.GONE
            }

            3 -> {
                showBannerAd(false)
                binding.smallNativeLayout.root.visibility = View.GONE
                binding.largeNativeLayout.root.visibility = View.GONE
            }

            4 -> {
                showBannerAd(true)
                binding.smallNativeLayout.root.visibility = View.GONE
                binding.largeNativeLayout.root.visibility = View.GONE
            }
        }
    }

    /**
     * @param isSmall isSmallNative
     */
    private fun showNativeAd(isSmall: Boolean) {
        // Both native variants share this gate, so either loader runs only when online and
        // unpurchased.
        if (requireActivity().isNetworkConnected() && prefs != null && !prefs!!.isAppPurchased()) {
            if (isSmall) {
                SmallNativeAdLoader.loadSmallNativeAd(
                    requireActivity(),
                    binding.smallNativeLayout.nativeAdShimmerView,
                    binding.smallNativeLayout.nativeAdView,
                    resources.getString(R.string.onb_small_native_ad)
                )
                // Only the layout of the chosen native size stays visible.
                binding.largeNativeLayout.root.visibility = View.GONE
            } else {

                Log.d("LanguageAd", "showNativeAd: Large Nativeee")
                MediaNativeAdLoader.loadNativeAdWithMedia(
                    requireActivity(),
                    binding.largeNativeLayout.nativeAdShimmerView,
                    binding.largeNativeLayout.nativeAdView,
                    resources.getString(R.string.onb_ad)
                )
                binding.smallNativeLayout.root.visibility = View.GONE
            }
        } else {
            // Hiding the outer container removes the whole ad area, not just one layout.
            binding.adContainer.visibility = View.GONE
        }
    }

    /**
     * @param isCollapsible isCollapsibleBanner
     */
    private fun showBannerAd(isCollapsible: Boolean) {
        if (requireActivity().isNetworkConnected() && prefs != null && !prefs!!.isAppPurchased()) {
            // The collapsible flag only picks AdPosition.BOTTOM over AdPosition.NONE; the banner,
            // placeholder and outer container are handed to the loader.
            BannerAdLoader().loadBannerAd(
                activity,
                binding.bannerLayout.bannerContainer,
                binding.bannerPlaceholder,
                binding.adContainer,
                getString(R.string.onb_ad),
                1,
                false,
                true,
                if (isCollapsible) AdPosition.BOTTOM else AdPosition.NONE,
                BannerAdListener()
            )
        } else {
            binding.adContainer.visibility = View.GONE
        }
    }

    /**
     * Called from the skip button; it either closes the host right away or marks the intro done
     * and opens MainActivity after the interstitial request.
     */
    private fun showAdThenOpenMain() {
        val prefs = AppPreferences.getOrCreate(
            requireContext()
        )

        // If the intro was already done, or no preferences exist, the host is finished with no ad
        // and MainActivity is not started again.
        if (prefs == null || prefs.isIntroDone) {
            if (requireContext() is Activity) {
                (requireContext() as Activity).finish()
            }
            return
        }

        val appPrefs = AppPreferences.getOrCreate(
            requireContext()
        )

        // Persist the flag that the intro screens were shown
        appPrefs?.isIntroDone = true

        // When preferences require an interstitial on this screen, the configured action counter
        // is copied into userActionCounter before the interstitial request.
        if (this.prefs != null && this.prefs!!.isMustInterstitialOnboardingScreen()) {
            this.prefs!!.userActionCounter = this.prefs!!.getActionCounter()
        }

        val adManager = InterstitialAdManager.getInstance()
        adManager.loadAndShowInterstitial(
            requireActivity(), getString(R.string.interstitial_default_id),
            object : InterstitialAdManager.InterstitialCallback {
                // Runs whether or not an ad was shown, so navigation to MainActivity does not
                // depend on isShown.
                override fun onResult(isShown: Boolean) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            MainActivity::class.java
                        )
                    )
                    if (requireContext() is Activity) {
                        (requireContext() as Activity).finish()
                    }
                }
            })
    }

    /**
     * Only ad errors are logged; every other banner event is ignored.
     */
    class BannerAdListener : AdActionCallbacks {
        override fun onAdOpened() {
        }

        override fun onAdClosed() {
        }

        override fun onAdLeftApp() {
        }

        override fun onAdImpression() {
        }

        override fun onAdError(adError: String) {
            Log.e("CollapseBaner", adError)
        }

        override fun onAdReady() {
        }
    }
}

/*
 * Shows a fixed list of languages, lets the user pick one, and shows one of several ad layouts
 * chosen by a stored setting. onCreate fills the list, reads the saved position and locale, and
 * builds the adapter according to the "from" intent extra. The adapter's selection callback only
 * updates languageCode and selectedIndex in memory. Continue and back each show an interstitial
 * first, and the navigation happens in ContinueAdCallback or BackAdCallback once the ad reports a
 * result. Only ContinueAdCallback saves the chosen locale and position.
 */
package com.bluetooth.device.autoconnect.finder.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import ads.nativead.AdActionCallbacks
import ads.nativead.AdPosition
import ads.nativead.BannerAdLoader
import ads.nativead.MediaNativeAdLoader
import ads.nativead.SmallNativeAdLanguageLoader
import model.LanguageItem
import app.bluetooth.ui.LanguageAdapter
import app.core.AppPreferences
import app.core.LocaleBaseActivity
import app.core.LocaleHelper
import app.core.isNetworkConnected
import app.core.logClickEvent
import messages.MessageHelper
import messages.MessageType
import resources.AppColors
import resources.AppStrings
import billing.BillingManager
import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.binding.RecyclerPanelBinding

/**
 * Activity whose fields selectedIndex, languageCode, source and adManager are read later by the
 * nested ad callbacks, so they must stay set for the activity's lifetime.
 */
@SuppressLint("DefaultLocale")
class LocalizationScreen : LocaleBaseActivity() {
    /**
     * Inflated lazily on its first access, which is setContentView in onCreate, so every later use
     * of binding refers to the same view tree.
     */
    private val binding by lazy { RecyclerPanelBinding.inflate(layoutInflater) }

    /**
     * Preferences store used for language, purchase and ad settings. Every read and write goes
     * through a safe call, so if the store is null those steps are skipped.
     */
    private var adManager: AppPreferences? = null
    private var adapter: LanguageAdapter? = null

    /**
     * The order here defines the positions saved with setLanguagePosition; for example, position 1
     * is "en" and position 8 is "es".
     */
    private val languages = ArrayList<LanguageItem>()
    /**
     * -1 means nothing is selected, and onContinueClicked then refuses to continue. The adapter
     * callback replaces it with the tapped position.
     */
    var selectedIndex = -1
    var languageCode: String = "en"
    /**
     * Passed to the adapter once when it is built, so later observer updates do not reach an
     * adapter that already exists.
     */
    private var premiumState = false
    private var source = "unknown"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

         adManager = AppPreferences.getOrCreate(this)

        // Initialize languages
        languages.apply {
            add(LanguageItem("ar", "Arabic"))
            add(LanguageItem("en", "English"))
            add(LanguageItem("fr", "French"))
            add(LanguageItem("de", "German"))
            add(LanguageItem("in", "Indonesian"))
            add(LanguageItem("ja", "Japanese"))
            add(LanguageItem("ko", "Korean"))
            add(LanguageItem("pt", "Portuguese"))
            add(LanguageItem("es", "Spanish"))
            add(LanguageItem("th", "Thai"))
            add(LanguageItem("tr", "Turkish"))
            add(LanguageItem("vi", "Vietnamese"))
        }

        // Falls back to 0 (Arabic) only when the store is null. A stored value of -1 keeps the
        // screen in its no-selection state.
        selectedIndex = this.adManager?.getLanguagePosition() ?: 0
        // If the store is null, calling toString on the null result gives the text "null".
        languageCode = this.adManager?.getLangLocale().toString()
        // True only when isAppPurchased is explicitly false; a null store or a null flag gives
        // false.
        val showSmallNative =
            AppPreferences.getOrCreate(this)?.isAppPurchased?.not() == true
        AppPreferences.getOrCreate(this)?.isShowLanguageNative
        AppPreferences.getOrCreate(this)?.isShowSplashLanguageNative

        // Observe premium state changes
        BillingManager.purchasedState.observe(this) { isPurchased ->
            premiumState = isPurchased

        }
        // Second observer on the same owner: it hides the banner row for purchased users and
        // writes the purchase flag back into preferences each time the value changes.
        BillingManager.purchasedState.observe(this@LocalizationScreen) { isPurchased ->
            if (isPurchased) {
                binding.toolbarRow.visibility = View.GONE
            }

            AppPreferences.getOrCreate(this@LocalizationScreen)?.let { helper ->
                helper.setAppPurchased(isPurchased)
            }
        }


        // Missing intent or extra becomes "unknown", which falls into the else branch of the
        // adapter switch below.
        source = intent?.getStringExtra("from") ?: "unknown"
         Log.d("openSource","launch source type: $source")
         Log.d("openSource","Intent: ${intent.extras}")
        if (source=="fromDrawer" || source=="BluetoothSettingScreen"){
        }else if (source=="splash" || source=="onBoardingScreen"){
        }

        // Set initial icon tint
        val iconTint = if (selectedIndex == -1) {
            ContextCompat.getColor(this, AppColors.inactiveTint)
        } else {
            ContextCompat.getColor(this, AppColors.activeTint)
        }
        // Inactive tint is used only when there is no stored selection. A later tap in the list
        // switches the tint to selectedTint.
        binding.icon.setColorFilter(iconTint, PorterDuff.Mode.SRC_IN)

        // All four known sources build the same adapter, which also receives source. For any other
        // source, adapter stays null, so setLanguages is skipped by the safe call and the list
        // gets a null adapter.
        when (source) {
            "splash" -> {
                Log.d("openSource","Opened from Splash")

                // The callback keeps the tapped code and position only in memory; nothing is
                // persisted until the continue flow finishes.
                adapter = LanguageAdapter(
                    this,
                    selectedIndex,
                    { code, position ->
                        languageCode = code
                        selectedIndex = position
                        binding.icon.setColorFilter(ContextCompat.getColor(this, AppColors.selectedTint))
                    }, showSmallNative, premiumState,source
                )
            }

            "onBoardingScreen" -> {
                Log.d("openSource","Opened from Splash")

                adapter = LanguageAdapter(
                    this,
                    selectedIndex,
                    { code, position ->
                        languageCode = code
                        selectedIndex = position
                        binding.icon.setColorFilter(ContextCompat.getColor(this, AppColors.selectedTint))
                    }, showSmallNative, premiumState,source
                )
            }

            "BluetoothSettingScreen" -> {
                adapter = LanguageAdapter(
                    this,
                    selectedIndex,
                    { code, position ->
                        languageCode = code
                        selectedIndex = position
                        binding.icon.setColorFilter(ContextCompat.getColor(this, AppColors.selectedTint))
                    }, showSmallNative, premiumState,source
                )
                // The back control appears only when opened from inside the app. The splash and
                // onboarding flows can leave only through continue.
                binding.avatar.visibility = View.VISIBLE
            }

            "fromDrawer" -> {
                adapter = LanguageAdapter(
                    this,
                    selectedIndex,
                    { code, position ->
                        languageCode = code
                        selectedIndex = position
                        binding.icon.setColorFilter(ContextCompat.getColor(this, AppColors.selectedTint))
                    }, showSmallNative, premiumState,source
                )
                binding.avatar.visibility = View.VISIBLE
            }

            else -> {
                Log.d("openSource","Opened from unknown source")
            }
        }

        // Set languages to adapter
        Log.d("languagesList","languages list activity: $languageCode")

        // Must run after the when block, because the adapter exists only for the recognised
        // sources.
        adapter?.setLanguages(languages)
        binding.list.adapter = adapter

        // Show continue button after a delay
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the 2-second wait is cancelled if the activity is
            // destroyed first and the continue icon then never appears.
            delay(2000)
            binding.icon.visibility = View.VISIBLE
        }

        // Click listeners
        binding.icon.setOnClickListener {
            onContinueClicked(it)
        }

        binding.avatar.setOnClickListener {
            onBackClicked(it)
        }
        Log.d("LanguageAd", "onCreate:${adManager?.languageScreenAdType} ")
        // 1 loads a large media native ad and 2 a small one; both hide the header banner area. 3
        // loads a collapsible banner at position NONE and 4 one at BOTTOM; both hide the native ad
        // layouts. Any other value, including a null store, changes no ad views.
        when (adManager?.languageScreenAdType) {
            1 -> {
                showNativeAd(false)
                binding.header.root.visibility = View.GONE

            }

            2 -> {
                showNativeAd(true)
                binding.header.root.visibility = View.GONE


            }


            3 -> {
                showCollapsibleBanner(false)
                binding.card.root.visibility = View.GONE
                binding.row.root.visibility = View.GONE

            }

            4 -> {
                showCollapsibleBanner(true)
                binding.card.root.visibility = View.GONE
                binding.row.root.visibility = View.GONE

            }


            else -> {

            }
        }
    }
    /**
     * Loads the banner only when online and isAppPurchased is explicitly false. Otherwise it hides
     * toolbarRow, so purchased users, a null store or no network all leave no banner row.
     */
    fun showCollapsibleBanner(atBottom:Boolean) {
        if (isNetworkConnected()) {
            if (adManager?.isAppPurchased?.not() == true) {
                val loader = BannerAdLoader()
            loader.loadBanner(
                activity = this, placeholder = binding.header.adContainer,  adFrame = binding.footer,
                container = binding.toolbarRow, adId =  getString(AppStrings.collapsibleBannerId), refreshInterval = 1, shouldRefresh = false, isCollapsable = true,
                position = if (atBottom ) AdPosition.BOTTOM else
                    AdPosition.NONE, 
                callbacks = BannerAdLogger()
            )
        } else {
            binding.toolbarRow.visibility = View.GONE

        }
        }else {
            binding.toolbarRow.visibility = View.GONE

        }
    }

    /**
     * Only errors are logged; ready, impression, open, close and leave events do nothing.
     */
    class BannerAdLogger : AdActionCallbacks {

        override fun onAdReady() {
        }

        override fun onAdError(error:String) {
            Log.e("CollapseBaner",error)
        }

        override fun onAdImpression() {
        }

        override fun onAdOpened() {
        }

        override fun onAdClosed() {
        }

        override fun onAdLeftApp() {
        }
    }
    /**
     * The small variant fills the card layout and hides row; the large variant fills row and hides
     * card. When offline or not explicitly unpurchased, only toolbarRow is hidden and both native
     * layouts stay as inflated.
     */
    fun showNativeAd(small:Boolean) {


        if (isNetworkConnected()) {
            if (adManager?.isAppPurchased?.not() == true) {

            if (small){

                SmallNativeAdLanguageLoader.loadSmallNativeAdLanguage(
                this,
                binding.card.nativeAdShimmerView, binding.card.nativeAdView,

                )
                binding.row.root.visibility=View.GONE

            }else {
                Log.d("LanguageAd", "showNativeAd: Large Nativeee")
                MediaNativeAdLoader.loadNativeAdWithMedia(
                    this,
                    binding.row.nativeAdShimmerView,
                    binding.row.nativeAdView,
                    resources.getString(AppStrings.nativeAdId)
                )

                binding.card.root.visibility=View.GONE

            }
        } else {
            binding.toolbarRow.visibility = View.GONE

        }
        }else{
            binding.toolbarRow.visibility = View.GONE

        }
    }
    /**
     * With no selection, it shows a 3-second error message and stops. Otherwise the interstitial
     * is requested, and saving plus navigation wait for ContinueAdCallback.
     */
    fun onContinueClicked(view: View) {
        if (selectedIndex == -1) {
            val message = getString(AppStrings.errorMessage)
            val title = getString(AppStrings.errorTitle)
            MessageHelper.show(this, title, message, MessageType.ERROR,Gravity.BOTTOM,3000)
            return
        }

        logClickEvent("language_screen", "continue_btn")

        // Applies only to splash launches where the must-show flag is exactly true; it passes the
        // store's current actionCounter back through setUserActionCounter before the interstitial
        // is requested.
        if (source == "splash") {
            adManager?.let { helper ->
                if (helper.isMustInterstitialLanguageScreen == true) {
                    helper.setUserActionCounter(helper.actionCounter)
                }
            }
        }

        InterstitialAdManager.getInstance().loadAndShowInterstitial(
            this, getString(AppStrings.interstitial_default_id),
            ContinueAdCallback(this)
        )
    }

    /**
     * Leaves through an interstitial as well, but BackAdCallback saves nothing, so an unconfirmed
     * pick is discarded.
     */
    private fun onBackClicked(view: View) {
        logClickEvent("languages_screen", "back_btn")
        InterstitialAdManager.getInstance().loadAndShowInterstitial(
            this, getString(AppStrings.interstitial_default_id),
            BackAdCallback(this)
        )
    }

    /**
     * Runs on both success and failure of the ad, so the user always moves on. A shown ad resets
     * the action counter to 0. The locale, position and code are then saved before navigating.
     */
    class ContinueAdCallback(private val activity: LocalizationScreen) : InterstitialAdManager.InterstitialCallback {
        override fun onResult(success: Boolean) {
            // Reset counter on successful ad display
            if (success) {
                activity.adManager?.setUserActionCounter(0)
            }

            // Save selected language
            LocaleHelper.INSTANCE.setLocale(activity, activity.languageCode)
            activity.adManager?.setLanguagePosition(activity.selectedIndex)
            activity.adManager?.setLangLocale( activity.languageCode)
            AppPreferences.getOrCreate(activity)?.setLangJustChanged(true)
            AppPreferences.getOrCreate(activity)?.setLangJustChanged(true)
            val from = activity.source
            val canLoadPaywall = activity.adManager

            // Splash always goes to PremiumScreen. Onboarding goes there only if isAppPurchased is
            // explicitly false; for example, onboarding with a purchased app opens MainActivity.
            // PremiumScreen always receives "splash" as its "from" extra.
            if (from == "splash" || (from == "onBoardingScreen" && canLoadPaywall?.isAppPurchased?.not() == true)) {
                // Navigate to PremiumScreen
                val intent = Intent(activity, PremiumScreen::class.java)
                intent.putExtra("from", "splash")
                activity.startActivity(intent)
                activity.finish()
            } else {
                // Navigate to MainActivity
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        }
    }

    /**
     * Resets the counter only after a shown ad, then opens MainActivity whatever the ad result,
     * without saving the language.
     */
    class BackAdCallback(private val activity: LocalizationScreen) : InterstitialAdManager.InterstitialCallback {
        override fun onResult(success: Boolean) {
            // Reset counter on successful ad display
            if (success) {
                activity.adManager?.setUserActionCounter(0)
            }
            // Navigate back to MainActivity
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }
}

/*
 * Serves as a settings screen in which each row opens another screen, dialog or store or share
 * action, and logs a click event under the same screen name. A feedback dialog emails the trimmed
 * user text together with a timestamp and the device maker and model. Back navigation, from the
 * layout button or the system, goes through the interstitial ad manager before finishing. In
 * onCreate the native ad is loaded only for users who have not purchased. A billing LiveData
 * observer hides the upgrade row and the ad area if a purchase arrives while the screen is open.
 */
package com.bluetooth.device.autoconnect.finder.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppPreferences
import app.core.LocaleBaseActivity
import app.core.logClickEvent
import app.core.openPlayStoreDeveloper
import app.core.openPrivacyPolicy
import app.core.rateApp
import app.core.sendFeedbackEmail
import app.core.shareApp
import messages.MessageHelper
import messages.MessageType
import app.resources.AppStrings
import app.resources.LayoutIds
import app.resources.ViewIds
import billing.BillingManager
import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen
import com.bluetooth.device.autoconnect.finder.intromodule.OnboardingActivity2
import ads.nativead.SmallNativeAdLoader
import ui.binding.ActivitySettingBinding
import java.util.Date

class BluetoothSettingScreen : LocaleBaseActivity() {

    /**
     * Lazy, so the layout is inflated on first access, which is the setContentView call in
     * onCreate, before any listener touches the views.
     */
    private val binding by lazy {
        ActivitySettingBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onCreate and read with a safe call in the back-press callback, so a null value
     * only skips the counter reset.
     */
    private var appPrefs: AppPreferences? = null



    /**
     * Builds a new dialog on each call; it is made non-cancelable, so only the close icon or the
     * submit area dismisses it.
     */
    private fun showFeedbackDialog() {
        // Declared before the listeners so their lambdas capture the variable; it is assigned
        // before show(), so it is non-null by the time either listener can run.
        var dialog: AlertDialog? = null
        try {
            val builder = AlertDialog.Builder(this)
            val inflater = LayoutInflater.from(this)
            val view = inflater.inflate(LayoutIds.feedbackDialog, null)

            // Remove from parent if already attached
            if (view.parent != null) {
                val parentView = view.parent as ViewGroup
                parentView.removeAllViews()
            }

            val etFeedbackText = view.findViewById<EditText>(ViewIds.feedbackInput)
            val ivClose = view.findViewById<ImageView>(ViewIds.feedbackClose)
            val clSubmit = view.findViewById<ConstraintLayout>(ViewIds.feedbackSubmit)

            // Close dialog on "X" click
            ivClose.setOnClickListener {
                dialog?.dismiss()
            }

            // Submit feedback
            clSubmit.setOnClickListener {
                dialog?.dismiss()

                // Trimming turns whitespace-only input into an empty string, which goes to the
                // error branch; for example "  hi " becomes "hi" and is sent.
                val feedback = etFeedbackText.text.toString().trim()
                if (feedback.isNotEmpty() && !feedback.isBlank()) {
                    // The body has the current date on the first line, "manufacturer : model" on
                    // the second, then a label and the feedback text.
                    sendFeedbackEmail(
                        "${Date(System.currentTimeMillis())} \n " +
                                "${Build.MANUFACTURER} : ${Build.MODEL} \n" +
                                " USER FEEDBACK \n $feedback"
                    )
                } else {
                    // Error notice shown at the bottom of the screen for 3000 ms; the dialog has
                    // already been dismissed above, so the user must reopen it to retry.
                    MessageHelper.show(
                        this,
                        getString(AppStrings.errorTitle),
                        getString(AppStrings.errorMessage),
                        MessageType.ERROR,
                        Gravity.BOTTOM,
                        3000L
                    )
                }
            }

            builder.setView(view)
            dialog = builder.create()
            // Together with the next line, this stops the back key and taps outside the dialog
            // from closing it.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            // A transparent window background lets the feedback layout's own background shape show
            // instead of the default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()

        } catch (_: Exception) {
        }
    }

    /**
     * Every listener logs with activityName "bt_settings_screen"; some log before their action and
     * some after it.
     */
    private fun setupClickListeners() {
        binding.backBtnLayout.setOnClickListener {
            logClickEvent(activityName = "bt_settings_screen", buttonName = "back_btn")
            // Calls the overridden onBackPressed, so the layout's back button gets the same
            // interstitial-then-finish flow as the system back key.
            onBackPressed()
        }
        binding.mbtLangLayout.setOnClickListener {
            logClickEvent(activityName = "bt_settings_screen", buttonName = "languages_btn")
            startActivity(
                Intent(this, LocalizationScreen::class.java).apply {
                    putExtra("from", "BluetoothSettingScreen")
                }
            )
        }
        binding.mbtCheckUpdateLayout.setOnClickListener {
            logClickEvent(activityName = "bt_settings_screen", buttonName = "check_updates_btn")
            rateApp()

        }
        binding.mbtFeedbackLayout.setOnClickListener {
            logClickEvent(activityName = "bt_settings_screen", buttonName = "feedback_btn")
            showFeedbackDialog()
        }

        binding.mbtPrivacyLayout.setOnClickListener {
            logClickEvent(activityName = "bt_settings_screen", buttonName = "privacy_policy_btn")

            openPrivacyPolicy(
                "https://studio.example/privacy_policy.html"
            )
        }
        binding.mbtRate.setOnClickListener {
            rateApp()
            logClickEvent(activityName = "bt_settings_screen", buttonName = "rate_btn")
        }
        binding.mbtShare.setOnClickListener {
            shareApp()
            logClickEvent(activityName = "bt_settings_screen", buttonName = "share_btn")
        }

        binding.mbtAppMore.setOnClickListener {
            openPlayStoreDeveloper("Sample Studio")
            logClickEvent(activityName = "bt_settings_screen", buttonName = "more_apps_btn")
        }

        binding.mbtUserGuideLayout.setOnClickListener {
            startActivity(
                Intent(this, OnboardingActivity2::class.java).apply {
                    putExtra("from","fromDrawer")
                }
            )
            logClickEvent(activityName = "bt_settings_screen", buttonName = "user_guide_btn")
        }

        binding.mbtUpgradePro.setOnClickListener {
            startActivity(
                Intent(this, PremiumScreen::class.java)

            )
            logClickEvent(activityName = "bt_settings_screen", buttonName = "upgrade_pro_btn")
        }

    }
    /**
     * Does not call super; the activity finishes only inside the ad callback, whether or not an ad
     * was shown, and a shown ad resets userActionCounter to 0.
     */
    override fun onBackPressed() {
        InterstitialAdManager.getInstance().loadAndShowInterstitial(this, object : InterstitialAdManager.InterstitialCallback {
            override fun onResult(isShown: Boolean) {
                if (isShown) {
                    appPrefs?.userActionCounter = 0

                }
                finish()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        appPrefs = AppPreferences.getOrCreate(this)

        setupClickListeners()


        // Fetched again here; if it is null, the else branch hides the ad container just as it
        // does for a purchased user.
        val prefs = AppPreferences.getOrCreate(this)
        if (prefs != null && !prefs.isAppPurchased) {
            val shimmerView = binding.includedAdSetting.shimmerView2
            val nativeAdView = binding.includedAdSetting.nativeAdView


            // Runs only for users who have not purchased; the loader receives both the shimmer
            // placeholder and the native ad view from the included layout.
            SmallNativeAdLoader.loadSmallNativeAd(
                context = this,
                shimmerView = shimmerView,
                nativeAdView = nativeAdView,

                )
        } else {
            binding.adContainer.visibility = View.GONE
        }




        val prefsUpgrade = AppPreferences.getOrCreate(this)
        // Covers users who had already purchased when the screen opened; the observer below covers
        // a purchase made later.
        if (prefsUpgrade != null && prefsUpgrade.isAppPurchased) {
            binding.mbtUpgradePro.visibility = View.GONE
        }
        // ⬇️ Handle live UI changes via LiveData
        BillingManager.purchasedState.observe(this) { isPremium ->
            if (isPremium) {
                binding.mbtUpgradePro.visibility = View.GONE
                binding.adContainer.visibility = View.GONE
            }
        }
    }



}

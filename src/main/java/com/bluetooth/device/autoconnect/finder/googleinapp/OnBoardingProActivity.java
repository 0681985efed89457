/*
 * Onboarding paywall offering a lifetime purchase. onCreate inflates the lazily built binding,
 * loads preferences, observes the billing purchase state, refreshes and shows the price, wires the
 * buttons and images, and reveals the continue button after a stored delay. A purchase reported by
 * the observer, or a tap on continue, moves on. When the fromSideBar extra is true it goes to
 * MainActivity, and continue shows an interstitial first; otherwise it goes to LocalizationScreen
 * tagged as coming from onboarding.
 */
package com.bluetooth.device.autoconnect.finder.googleinapp;

import resources.AppStrings;
import resources.DrawableRes;

import app.core.ActivityUtilsKt;
import app.core.AppPreferences;
import app.core.FullscreenHelper;
import app.core.LocaleBaseActivity;

import billing.BillingManager;

import com.bluetooth.device.autoconnect.finder.activities.LocalizationScreen;
import com.bluetooth.device.autoconnect.finder.activities.MainActivity;
import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager;
import com.bumptech.glide.Glide;

import messages.MessageHelper;
import messages.MessageType;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

import ui.binding.OnBoardingBinding;

import com.android.billingclient.api.ProductDetails;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import android.view.WindowManager;
import androidx.core.text.HtmlCompat;

public final class OnBoardingProActivity extends LocaleBaseActivity {
    /**
     * Inflated on the first getBinding() call in onCreate rather than in the constructor, since
     * the activity's window and inflater are not ready during construction.
     */
    public final Lazy bindingLazy;
    /**
     * Read in onCreate; when it is null, only the continue-button delay is affected, falling back
     * to 2000 ms.
     */
    public AppPreferences preferences;

    public OnBoardingProActivity() {
        this.bindingLazy = LazyKt.lazy(() -> inflateBinding(this));
    }

    public final OnBoardingBinding getBinding() {
        return (OnBoardingBinding) this.bindingLazy.getValue();
    }

    public final void bindClickListeners() {
        OnBoardingBinding b = getBinding();
        b.privacyPolicyButton.setOnClickListener(view -> onPrivacyPolicyClicked(this, view));
        b.privacyPolicyLink.setOnClickListener(view -> onPrivacyPolicyLinkClicked(this, view));
        b.purchaseButton.setOnClickListener(view -> onPurchaseClicked(this, view));
        b.continueButton.setOnClickListener(view -> onContinueClicked(this, view));
    }

    /**
     * Asks BillingManager to refresh the price for this activity; if the stored price is still
     * blank, a fixed fallback string is shown instead.
     */
    public final void initBilling() {
        BillingManager billing = BillingManager.instance;
        billing.updatePrice(this);
        if (StringsKt.isBlank(billing.getPrice())) {
            billing.setPrice("$5.05");
        }
        showPrice();
    }

    public final void observeBilling() {
        // Bound to this activity's lifecycle, so updates stop when it is destroyed, and a value
        // already present is delivered once the activity starts.
        BillingManager.instance.getPurchasedState().observe(this, new FunctionObserver(value -> onPurchaseStatusChanged(this, (Boolean) value)));
    }

    /**
     * The price is inserted into a format string and parsed as HTML in legacy mode (flag 0), so
     * the format can style it; any failure is printed and the old text stays.
     */
    public final void showPrice() {
        try {
            OnBoardingBinding b = getBinding();
            String string = getString(AppStrings.priceFormat, BillingManager.instance.getPrice());
            b.priceText.setText(HtmlCompat.fromHtml(string, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Back navigation is ignored on this screen.
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        this.preferences = AppPreferences.companion.getOrCreate(this);
        // From API 28 the layout may extend into a display cutout on the short edges, matching the
        // fullscreen mode applied in onResume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        observeBilling();
        initBilling();
        bindClickListeners();
        Glide.with(this).load(DrawableRes.onboardingImageTop).into(getBinding().topImage);
        Glide.with(this).load(DrawableRes.onboardingImageBottom).into(getBinding().bottomImage);

        // Posting to the main looper keeps the visibility change on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        AppPreferences appPreferences = this.preferences;
        // Example: a stored timer of 3000 shows continue 3 s after onCreate; with no preferences
        // it is 2000 ms.
        long delayMillis = appPreferences != null ? appPreferences.getProCrossButtonTimer() : 2000L;
        handler.postDelayed(() -> {
            showContinueButton(this);
        }, delayMillis);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so fullscreen is restored after returning from another
        // screen, such as the purchase flow or the privacy page.
        FullscreenHelper.INSTANCE.enableFullscreen(this);
    }

    public static final void onPrivacyPolicyClicked(OnBoardingProActivity activity, View view) {
        ActivityUtilsKt.openPrivacyPolicy(activity, "https://privacy.example/privacy_policy.html");
    }

    public static final void onPrivacyPolicyLinkClicked(OnBoardingProActivity activity, View view) {
        ActivityUtilsKt.openPrivacyPolicy(activity, "https://privacy.example/privacy_policy.html");
    }

    /**
     * No network and missing product details both show the same bottom error for 3000 ms. The
     * purchase outcome arrives through the purchased-state observer, not here.
     */
    public static final void onPurchaseClicked(OnBoardingProActivity activity, View view) {
        if (ActivityUtilsKt.isNetworkConnected(activity)) {
            BillingManager billing = BillingManager.instance;
            if (billing.getLifetimeProductDetails() == null) {
                MessageHelper.companion.show(activity, "Error", activity.getString(AppStrings.errorMessage), MessageType.ERROR, Gravity.BOTTOM, 3000L);
                return;
            }
            ProductDetails productDetails = billing.getLifetimeProductDetails();
            billing.launchLifetimePurchase(activity, productDetails);
            return;
        }
        MessageHelper.companion.show(activity, "Error", activity.getString(AppStrings.errorMessage), MessageType.ERROR, Gravity.BOTTOM, 3000L);
    }

    /**
     * With fromSideBar, an interstitial is shown and OpenMainCallback opens MainActivity;
     * otherwise LocalizationScreen opens at once and this activity finishes.
     */
    public static final void onContinueClicked(OnBoardingProActivity activity, View view) {
        if (activity.getIntent().getBooleanExtra("fromSideBar", false)) {
            InterstitialAdManager.Companion.getInstance().loadAndShowInterstitial(activity, new OpenMainCallback(activity));
            return;
        }
        Intent intent = new Intent(activity, LocalizationScreen.class);
        intent.putExtra("from", "onBoardingScreen");
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Only a true value acts; false leaves the screen as it is. The destinations match the
     * continue button's, without the ad. Unit is returned to satisfy the Function1 contract.
     */
    public static final Unit onPurchaseStatusChanged(OnBoardingProActivity activity, Boolean isPurchased) {
        if (isPurchased.booleanValue()) {
            if (activity.getIntent().getBooleanExtra("fromSideBar", false)) {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            } else {
                Intent intent = new Intent(activity, LocalizationScreen.class);
                intent.putExtra("from", "onBoardingScreen");
                activity.startActivity(intent);
                activity.finish();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Target of bindingLazy, run once, on the first getBinding().
     */
    public static final OnBoardingBinding inflateBinding(OnBoardingProActivity activity) {
        return OnBoardingBinding.inflate(activity.getLayoutInflater());
    }

    /**
     * Posted from onCreate after the stored delay; until then continue stays hidden.
     */
    public static final void showContinueButton(OnBoardingProActivity activity) {
        activity.getBinding().continueButton.setVisibility(View.VISIBLE);
    }
}

/*
 * Lifetime-purchase paywall set up like the onboarding one: onCreate lazily inflates the binding,
 * observes the billing purchase state, refreshes and shows the price, wires buttons and images,
 * and schedules the close button. The purchase observer, the close button and Back all go through
 * leave, which alone chooses the next screen from the "from" extra and the current purchase state.
 */
package com.bluetooth.device.autoconnect.finder.googleinapp;

import resources.AppStrings;
import resources.DrawableRes;

import app.core.ActivityUtilsKt;
import app.core.AppPreferences;
import app.core.FullscreenHelper;
import app.core.LocaleBaseActivity;

import billing.BillingManager;

import com.bluetooth.device.autoconnect.finder.activities.FullscreenNativeAdActivity;
import com.bluetooth.device.autoconnect.finder.activities.MainActivity;
import com.bumptech.glide.Glide;

import messages.MessageHelper;
import messages.MessageType;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

import ui.binding.PremiumBinding;

import com.android.billingclient.api.ProductDetails;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import android.view.WindowManager;

/**
 * Paywall that closes on a completed purchase, through the close button or by Back, and the close
 * button appears only after the stored delay.
 */
public final class PremiumScreen extends LocaleBaseActivity {
    /**
     * Inflated on the first getBinding() call in onCreate, once the activity's window exists.
     */
    public final Lazy bindingLazy;
    /**
     * Supplies the close-button delay; when it is null, no delay is scheduled at all.
     */
    public AppPreferences preferences;

    public PremiumScreen() {
        this.bindingLazy = LazyKt.lazy(() -> inflateBinding(this));
    }

    public final PremiumBinding getBinding() {
        return (PremiumBinding) this.bindingLazy.getValue();
    }

    private final void bindClickListeners() {
        PremiumBinding b = getBinding();
        b.privacyPolicyButton.setOnClickListener(view -> onPrivacyPolicyClicked(this, view));
        b.privacyPolicyLink.setOnClickListener(view -> onPrivacyPolicyLinkClicked(this, view));
        b.purchaseButton.setOnClickListener(view -> onPurchaseClicked(this, view));
        b.closeButton.setOnClickListener(view -> onCloseClicked(this, view));
    }

    /**
     * If the refreshed price is still blank, a fixed fallback string is displayed.
     */
    private final void initBilling() {
        BillingManager billing = BillingManager.instance;
        billing.updatePrice(this);
        if (StringsKt.isBlank(billing.getPrice())) {
            billing.setPrice("$5.05");
        }
        showPrice();
    }

    private final void observeBilling() {
        // Lifecycle-bound: a purchased state already held is delivered when the activity starts,
        // which leaves the screen at once.
        BillingManager.instance.getPurchasedState().observe(this, new PremiumFunctionObserver(value -> onPurchaseStatusChanged(this, (Boolean) value)));
    }

    /**
     * Unlike onboarding, the price is shown as plain text and the action label is set separately;
     * errors are only printed.
     */
    private final void showPrice() {
        try {
            PremiumBinding b = getBinding();
            b.priceText.setText(BillingManager.instance.getPrice());
            b.actionText.setText(getString(AppStrings.actionLabel));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
        this.preferences = AppPreferences.companion.getOrCreate(this);
        // From API 28 the content may extend into display cutouts on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        observeBilling();
        initBilling();
        bindClickListeners();
        Glide.with(this).load(DrawableRes.premiumImageTop).into(getBinding().topImage);
        Glide.with(this).load(DrawableRes.premiumImageBottom).into(getBinding().bottomImage);

        AppPreferences appPreferences = this.preferences;
        // Example: a stored timer of 3000 shows the close button 3 s after onCreate; with null
        // preferences it stays hidden.
        if (appPreferences != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                showCloseButton(this);
            }, appPreferences.getProCrossButtonTimer());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume, so fullscreen returns after the purchase flow or the privacy
        // page.
        FullscreenHelper.INSTANCE.enableFullscreen(this);
    }

    // Back leaves the way the close button does.
    @Override
    public void onBackPressed() {
        leave(this);
    }

    public static final void onPrivacyPolicyClicked(PremiumScreen screen, View view) {
        ActivityUtilsKt.openPrivacyPolicy(screen, "https://privacy.example/privacy_policy.html");
    }

    public static final void onPrivacyPolicyLinkClicked(PremiumScreen screen, View view) {
        ActivityUtilsKt.openPrivacyPolicy(screen, "https://privacy.example/privacy_policy.html");
    }

    /**
     * A missing network or missing product details both give the same 3000 ms bottom error; the
     * purchase result comes back through the observer.
     */
    public static final void onPurchaseClicked(PremiumScreen screen, View view) {
        if (ActivityUtilsKt.isNetworkConnected(screen)) {
            BillingManager billing = BillingManager.instance;
            if (billing.getLifetimeProductDetails() == null) {
                MessageHelper.companion.show(screen, "Error", screen.getString(AppStrings.errorMessage), MessageType.ERROR, Gravity.BOTTOM, 3000L);
                return;
            }
            ProductDetails productDetails = billing.getLifetimeProductDetails();
            billing.launchLifetimePurchase(screen, productDetails);
            return;
        }
        MessageHelper.companion.show(screen, "Error", screen.getString(AppStrings.errorMessage), MessageType.ERROR, Gravity.BOTTOM, 3000L);
    }

    public static final void onCloseClicked(PremiumScreen screen, View view) {
        leave(screen);
    }

    /**
     * Only true triggers leave; the Unit return satisfies the Function1 signature.
     */
    public static final Unit onPurchaseStatusChanged(PremiumScreen screen, Boolean isPurchased) {
        if (isPurchased.booleanValue()) {
            leave(screen);
        }
        return Unit.INSTANCE;
    }

    /**
     * Opened from the first run ("from" = "splash") nothing lies below this screen, so leaving goes
     * on: unpaid to the full-screen ad step (and from there onboarding or home), after a purchase
     * straight to MainActivity. Otherwise it returns to the screen that opened it.
     */
    public static final void leave(PremiumScreen screen) {
        // Comparing from the literal keeps a missing extra from throwing; with no extra the screen
        // just finishes.
        if ("splash".equals(screen.getIntent().getStringExtra("from"))) {
            // Boolean.TRUE.equals treats a null state, with nothing posted yet, as unpaid.
            // Example: null selects FullscreenNativeAdActivity, true selects MainActivity.
            boolean purchased = Boolean.TRUE.equals(BillingManager.instance.getPurchasedState().getValue());
            screen.startActivity(new Intent(screen, purchased ? MainActivity.class : FullscreenNativeAdActivity.class));
        }
        // Runs on every path, so this screen never stays on the back stack after leave.
        screen.finish();
    }

    /**
     * Target of bindingLazy, run once.
     */
    public static final PremiumBinding inflateBinding(PremiumScreen screen) {
        return PremiumBinding.inflate(screen.getLayoutInflater());
    }

    /**
     * Posted from onCreate after the stored delay.
     */
    public static final void showCloseButton(PremiumScreen screen) {
        screen.getBinding().closeButton.setVisibility(View.VISIBLE);
    }
}

/*
 * Shows one onboarding page, picks the ad shown under it, and moves on when the user taps next or
 * skip. onViewCreated stores AppPreferences in the preferences field, fills the page text, wires
 * both buttons and chooses a native or banner ad from the screen's ad-type setting. showNativeAd
 * and showBannerAd read that same field to skip ads when the device is offline or the app was
 * purchased. Both buttons lead to showAdAndContinue, which either finishes the host activity or
 * marks the intro done, plays an interstitial and opens MainActivity. The view binding is built
 * lazily and reused, so every getBinding call shares one inflated layout.
 */
package app.onboarding;

import ads.nativead.AdPosition;
import ads.nativead.BannerAdLoader;
import ads.nativead.MediaNativeAdLoader;
import ads.nativead.SmallNativeAdLoader;

import databinding.OnboardingPageBinding;

import app.core.ActivityUtilsKt;
import app.core.AppPreferences;

import res.AppStrings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bluetooth.device.autoconnect.finder.activities.MainActivity;
import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class OnboardingFragment2 extends Fragment {

    /**
     * Inflated on the first getBinding call, normally from onCreateView. Later calls return the
     * same binding, so the views changed in onViewCreated belong to the root that was returned.
     */
    public final Lazy binding = LazyKt.lazy(() -> createBinding(this));

    /**
     * Set once in onViewCreated and may stay null if getOrCreate returns null. Every reader treats
     * null as no ads and no counter reset.
     */
    public AppPreferences preferences;

    /**
     * Lazy initializer for binding; it inflates the page layout with the fragment's own layout
     * inflater.
     */
    public static final OnboardingPageBinding createBinding(OnboardingFragment2 fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        return OnboardingPageBinding.inflate(fragment.getLayoutInflater());
    }

    /**
     * A fresh preferences lookup, not the field, decides the branch. Null preferences or an intro
     * already done just finish the host activity. Otherwise the intro is marked done, the counter
     * may be reset, and an interstitial is shown before MainActivity opens.
     */
    private final void showAdAndContinue() {
        final Activity hostActivity;
        AppPreferences.InstanceHolder companion = AppPreferences.companion;
        Context context = requireContext(); Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        AppPreferences currentPreferences = companion.getOrCreate(context);
        if (currentPreferences != null) {
            if (currentPreferences.isIntroDone()) {
                Object currentContext = requireContext();
                // The context is finished only when it is an Activity; any other context leaves
                // the screen open.
                hostActivity = currentContext instanceof Activity ? (Activity) currentContext : null;
                if (hostActivity != null) {
                    hostActivity.finish();
                }
            } else {
                // Looked up again rather than reusing currentPreferences. A null result skips
                // marking the intro as done, so a later tap may take this branch again.
                Context freshContext = requireContext(); Intrinsics.checkNotNullExpressionValue(freshContext, "requireContext(...)");
                AppPreferences freshPreferences = companion.getOrCreate(freshContext);
                if (freshPreferences != null) {
                    freshPreferences.setIntroDone(true);
                }
                AppPreferences appPreferences = this.preferences;
                // The user action counter is set to getActionCounter()'s value only when the
                // preferences field flags this screen as needing an interstitial.
                if (appPreferences != null && appPreferences.isMustInterstitialOnboardingScreen()) {
                    appPreferences.setUserActionCounter(appPreferences.getActionCounter());
                }
                InterstitialAdManager adManager = InterstitialAdManager.Companion.getInstance();
                FragmentActivity activity = requireActivity(); Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                // The callback runs for both outcomes and ignores success, so MainActivity opens
                // and this activity finishes whether or not the interstitial showed.
                adManager.loadAndShowInterstitial(activity, getResources().getString(AppStrings.interstitialAdUnitId), new InterstitialAdManager.InterstitialCallback() {
                    @Override
                    public void onResult(boolean success) {
                        OnboardingFragment2.this.startActivity(new Intent(OnboardingFragment2.this.requireActivity(), MainActivity.class));
                        Context context = OnboardingFragment2.this.requireContext();
                        Activity activity = context instanceof Activity ? (Activity) context : null;
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });
            }
        } else {
            // With null preferences there is no ad and no navigation; only the host activity is
            // closed.
            Object currentContext = requireContext();
            hostActivity = currentContext instanceof Activity ? (Activity) currentContext : null;
            if (hostActivity != null) {
                hostActivity.finish();
            }
        }
    }

    /**
     * Click handler for the next button; it behaves exactly like onSkipClicked.
     */
    public static final void onNextClicked(OnboardingFragment2 fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showAdAndContinue();
    }

    /**
     * Skip takes the same path as next, so skipping still marks the intro done and may show the
     * interstitial.
     */
    public static final void onSkipClicked(OnboardingFragment2 fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showAdAndContinue();
    }

    /**
     * Loads a banner only when online and preferences say the user is not premium; null
     * preferences count as no ad. Every other case hides the whole ad container.
     */
    private final void showBannerAd(boolean atBottom) {
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        if (ActivityUtilsKt.isNetworkConnected(activity)) {
            AppPreferences appPreferences = this.preferences;
            Boolean bool = null;
            if (appPreferences != null) {
                bool = Boolean.valueOf(appPreferences.isAppPurchased());
            }
            if (bool != null && !bool.booleanValue()) {
                // The banner uses the onboarding ad unit. It gets AdPosition.BOTTOM only when
                // atBottom is true (ad type 4) and AdPosition.NONE otherwise (ad type 3). The
                // shimmer, banner and ads containers are all handed to the loader.
                new BannerAdLoader().loadBanner(getActivity(), this.getBinding().bannerShimmerLayout.shimmerContainer, getBinding().bannerContainer, getBinding().adsContainer, getString(AppStrings.onboardingAdUnitId), 1, false, true, atBottom ? AdPosition.BOTTOM : AdPosition.NONE, new BannerAdListener());
                return;
            }
        }
        getBinding().adsContainer.setVisibility(View.GONE);
    }

    /**
     * Loads a small native ad when small is true, otherwise a large native ad with media, and
     * hides the layout of the other size. Like showBannerAd, it needs a network connection and
     * non-null preferences reporting no purchase; otherwise the whole adsContainer is hidden.
     */
    private final void showNativeAd(boolean small) {
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        if (ActivityUtilsKt.isNetworkConnected(activity)) {
            AppPreferences appPreferences = this.preferences;
            Boolean bool = null;
            if (appPreferences != null) {
                bool = Boolean.valueOf(appPreferences.isAppPurchased());
            }
            if (bool != null && !bool.booleanValue()) {
                if (small) {
                    SmallNativeAdLoader smallNativeAdLoader = SmallNativeAdLoader.instance;
                    FragmentActivity smallActivity = requireActivity();
                    Intrinsics.checkNotNullExpressionValue(smallActivity, "requireActivity(...)");
                    ShimmerFrameLayout smallShimmer = getBinding().smallNativeLayout.nativeAdShimmerView;
                    Intrinsics.checkNotNullExpressionValue(smallShimmer, "nativeAdShimmerView");
                    NativeAdView smallAdView = getBinding().smallNativeLayout.nativeAdView;
                    Intrinsics.checkNotNullExpressionValue(smallAdView, "nativeAdView");
                    String string = getResources().getString(AppStrings.smallNativeAdUnitId);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // Uses the small native ad unit, while the large variant below reads
                    // onboardingAdUnitId.
                    smallNativeAdLoader.loadSmallNativeAd(smallActivity, smallShimmer, smallAdView, string);
                    getBinding().largeNativeLayout.getRoot().setVisibility(View.GONE);
                    return;
                }
                Log.d("LanguageAd", "showNativeAd: Large Nativeee");
                MediaNativeAdLoader mediaNativeAdLoader = MediaNativeAdLoader.instance;
                FragmentActivity largeActivity = requireActivity();
                Intrinsics.checkNotNullExpressionValue(largeActivity, "requireActivity(...)");
                ShimmerFrameLayout largeShimmer = getBinding().largeNativeLayout.nativeAdShimmerView;
                Intrinsics.checkNotNullExpressionValue(largeShimmer, "nativeAdShimmerView");
                NativeAdView largeAdView = getBinding().largeNativeLayout.nativeAdView;
                Intrinsics.checkNotNullExpressionValue(largeAdView, "nativeAdView");
                String string3 = getResources().getString(AppStrings.onboardingAdUnitId);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                mediaNativeAdLoader.loadNativeAdWithMedia(largeActivity, largeShimmer, largeAdView, string3);
                getBinding().smallNativeLayout.getRoot().setVisibility(View.GONE);
                return;
            }
        }
        getBinding().adsContainer.setVisibility(View.GONE);
    }

    /**
     * Runs after onCreateView has returned the binding root, so getBinding() here changes the
     * views on screen. Preferences must be stored before the ad helpers run, because those helpers
     * read the field.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AppPreferences.InstanceHolder companion = AppPreferences.companion;
        Context context = requireContext(); Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        this.preferences = companion.getOrCreate(context);
        // Records that this onboarding screen was shown, each time its view is created.
        ActivityUtilsKt.logClickEvent("onboarding_screen_2", "shown");
        this.getBinding().onboardingText.setText(this.preferences != null ? this.preferences.getOnboardingTitle3() : null);
        this.getBinding().nextButton.setOnClickListener(view1 -> onNextClicked(OnboardingFragment2.this, view1));
        this.getBinding().skipButton.setOnClickListener(view1 -> onSkipClicked(OnboardingFragment2.this, view1));
        AppPreferences appPreferences = this.preferences;
        // The ad type chooses the layout: 1 is a large native ad, 2 a small native ad, 3 a banner,
        // and 4 a banner at the bottom. Null or any other value runs no branch, so no ad loads and
        // every ad view keeps its layout visibility.
        Integer adType = appPreferences != null ? appPreferences.getOnboardingScreen3AdType() : null;
        if (adType != null && adType.intValue() == 1) {
            showNativeAd(false);
            // Native ads never use the banner shimmer, so it is hidden after the loader call.
            getBinding().bannerShimmerLayout.getRoot().setVisibility(View.GONE);
        } else if (adType != null && adType.intValue() == 2) {
            showNativeAd(true);
            getBinding().bannerShimmerLayout.getRoot().setVisibility(View.GONE);
        } else if (adType != null && adType.intValue() == 3) {
            showBannerAd(false);
            // A banner page hides both native layouts whether or not the banner loads.
            getBinding().smallNativeLayout.getRoot().setVisibility(View.GONE);
            getBinding().largeNativeLayout.getRoot().setVisibility(View.GONE);
        } else if (adType != null && adType.intValue() == 4) {
            showBannerAd(true);
            getBinding().smallNativeLayout.getRoot().setVisibility(View.GONE);
            getBinding().largeNativeLayout.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Forces the lazy binding, inflating it on the first call and returning the same instance
     * after that.
     */
    public final OnboardingPageBinding getBinding() {
        Object value = this.binding.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (OnboardingPageBinding) value;
    }


    /**
     * Returns the root of the lazily created binding instead of inflating into the given
     * container.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return this.getBinding().getRoot();
    }
}

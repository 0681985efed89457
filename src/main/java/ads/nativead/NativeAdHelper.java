/*
 * Loads a native ad with the ads SDK and fills a NativeAdView, showing a shimmer placeholder while
 * the request is in flight. A loaded ad goes through showLoadedAd and populateNativeAdView and
 * then reports true to the optional callback. A failed load goes to NativeAdListener, which hides
 * both views and reports false. The shared instance lets the static showLoadedAd reach
 * populateNativeAdView.
 */
package ads.nativead;

import app.core.ActivityUtilsKt;
import app.core.AppPreferences;
import resources.AppStrings;
import resources.ViewIds;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NativeAdHelper {
    
    /**
     * Single shared instance, used by the static showLoadedAd to call populateNativeAdView.
     */
    public static final NativeAdHelper instance = new NativeAdHelper();
    
    /**
     * Loads a native ad for a banner-sized ad slot.
     * 
     * This method:
     * - Checks network and purchase status
     * - Shows the shimmer while the ad is loading
     * - Handles callbacks for success/failure
     * 
     * @param activity Current activity
     * @param shimmerContainer Container with shimmer/loading animation
     * @param nativeAdView The ad view to populate
     * @param callback Optional callback told whether the ad was shown
     */
    public void loadBannerNativeAd(Activity activity,ShimmerFrameLayout shimmerContainer,NativeAdView nativeAdView,Function1<Boolean, Unit> callback) {
        AppPreferences purchasePreferences;
        AppPreferences adStatusPreferences;
        // The checks short-circuit in order: no network, app purchased, native ads disabled. Any
        // of them hides the slot and returns without invoking the callback. For example, with no
        // network the preferences are never looked up.
        if (!ActivityUtilsKt.isNetworkConnected(activity)
                ||((purchasePreferences = AppPreferences.Companion.getOrCreate(activity)) != null && purchasePreferences.isAppPurchased())
                ||((adStatusPreferences = AppPreferences.Companion.getOrCreate(activity)) != null && !adStatusPreferences.isNativeAdStatus())) {
            shimmerContainer.setVisibility(View.GONE);
            nativeAdView.setVisibility(View.GONE);
            return;
        }
        
        // A visibility failure is only printed, and loading still goes ahead.
        try {
            shimmerContainer.setVisibility(View.VISIBLE);
            nativeAdView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        AdLoader.Builder builder = new AdLoader.Builder(activity,activity.getString(AppStrings.nativeAdUnitId));
        
        // Each loaded ad is routed to showLoadedAd, which hides the shimmer and shows the filled
        // view.
        builder.forNativeAd(ad -> showLoadedAd(activity, nativeAdView, shimmerContainer, callback, ad));

        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();
        
        builder.withNativeAdOptions(adOptions);
        // This listener handles only load failure; success is handled by the forNativeAd lambda
        // above.
        builder.withAdListener(new NativeAdListener(shimmerContainer,nativeAdView,callback));
        
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    
    /**
     * Displays a loaded native ad in the specified view.
     */
    public static void showLoadedAd(Activity activity,NativeAdView nativeAdView,ShimmerFrameLayout shimmerContainer,Function1<Boolean, Unit> callback,NativeAd ad) {
        // When the activity is already destroyed, the ad is released and the callback is not
        // invoked.
        if (activity.isDestroyed()) {
            ad.destroy();
            return;
        }
        // The view is filled before it is made visible, so it never appears empty.
        instance.populateNativeAdView(ad, nativeAdView);
        
        shimmerContainer.setVisibility(View.GONE);
        nativeAdView.setVisibility(View.VISIBLE);
        
        if (callback != null) callback.invoke(Boolean.TRUE);
    }
    
    /**
     * Populates the native ad view with ad data.
     */
    public void populateNativeAdView(NativeAd nativeAd,NativeAdView adView) {
        // Asset views are registered by id so the SDK can track them; setNativeAd at the end
        // relies on this registration.
        adView.setHeadlineView(adView.findViewById(ViewIds.adHeadline));
        adView.setBodyView(adView.findViewById(ViewIds.adBody));
        adView.setIconView(adView.findViewById(ViewIds.adIcon));
        adView.setCallToActionView(adView.findViewById(ViewIds.adCallToAction));
        
        // instanceof is false for a missing (null) view, so a field whose view is absent or of
        // another type is skipped.
        if (adView.getHeadlineView() instanceof TextView) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }
        
        if (adView.getBodyView() instanceof TextView) {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        
        // The icon is set only when the ad supplies a drawable and the icon view is an ImageView.
        if (nativeAd.getIcon() != null) {
            Drawable icon = nativeAd.getIcon().getDrawable();
            if (icon != null && adView.getIconView() instanceof ImageView) {
                ((ImageView) adView.getIconView()).setImageDrawable(icon);
            }
        }
        
        // When the ad has a call to action the button is shown with its text; when it has none the
        // button is hidden.
        if (nativeAd.getCallToAction() != null) {
            if (adView.getCallToActionView() instanceof TextView) {
                TextView cta = (TextView) adView.getCallToActionView();
                cta.setVisibility(View.VISIBLE);
                cta.setText(nativeAd.getCallToAction());
            }
        } else {
            if (adView.getCallToActionView() != null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            }
        }
        
        // The icon view is made visible even when no drawable was set above.
        if (adView.getIconView() != null) adView.getIconView().setVisibility(View.VISIBLE);
        if (adView.getAdvertiserView() != null) adView.getAdvertiserView().setVisibility(View.VISIBLE);
        
        // Binding comes last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }
    
    /**
     * Hides the ad slot and reports false to the callback when loading fails.
     */
    private static class NativeAdListener extends AdListener {
        private final ShimmerFrameLayout shimmerContainer;
        private final NativeAdView nativeAdView;
        private final Function1<Boolean, Unit> callback;
        
        public NativeAdListener(ShimmerFrameLayout shimmerContainer,NativeAdView nativeAdView,Function1<Boolean, Unit> callback) {
            this.shimmerContainer = shimmerContainer;
            this.nativeAdView = nativeAdView;
            this.callback = callback;
        }
        
        /**
         * Failure clears the slot completely, hiding both the shimmer and the ad view.
         */
        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            shimmerContainer.setVisibility(View.GONE);
            nativeAdView.setVisibility(View.GONE);
            // The callback is optional, so a null callback is skipped.
            if (callback != null) callback.invoke(Boolean.FALSE);
        }
        
        // Intentionally left empty.
        @Override
        public void onAdLoaded() {}
    }
}

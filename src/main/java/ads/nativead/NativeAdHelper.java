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
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdHelper {
    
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
    public void loadBannerNativeAd(Activity activity,ShimmerFrameLayout shimmerContainer,NativeAdView nativeAdView,e6.l_2 callback) {
        AppPreferences purchasePreferences;
        AppPreferences adStatusPreferences;
        if (!ActivityUtilsKt.isNetworkConnected(activity)
                ||((purchasePreferences = AppPreferences.Companion.getOrCreate(activity)) != null && purchasePreferences.isAppPurchased())
                ||((adStatusPreferences = AppPreferences.Companion.getOrCreate(activity)) != null && !adStatusPreferences.isNativeAdStatus())) {
            shimmerContainer.setVisibility(View.GONE);
            nativeAdView.setVisibility(View.GONE);
            return;
        }
        
        try {
            shimmerContainer.setVisibility(View.VISIBLE);
            nativeAdView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        E2.f_2.a_2 builder = new E2.f_2.a_2(activity,activity.getString(AppStrings.nativeAdUnitId));
        
        builder.b(ad -> showLoadedAd(activity, nativeAdView, shimmerContainer, callback, ad));

        E2.x_2 videoOptions = new E2.x_2.a_2()
                .b(true)
                .a();
        
        V2.b_2 adOptions = new V2.b_2.a_2()
                .h(videoOptions)
                .a();
        
        builder.d(adOptions);
        builder.c(new NativeAdListener(shimmerContainer,nativeAdView,callback));
        
        E2.f_2 adLoader = builder.a();
        adLoader.a(new E2.g_2.a_2().g());
    }
    
    /**
     * Displays a loaded native ad in the specified view.
     */
    public static void showLoadedAd(Activity activity,NativeAdView nativeAdView,ShimmerFrameLayout shimmerContainer,e6.l_2 callback,NativeAd ad) {
        if (activity.isDestroyed()) {
            ad.a();
            return;
        }
        instance.populateNativeAdView(ad, nativeAdView);
        
        shimmerContainer.setVisibility(View.GONE);
        nativeAdView.setVisibility(View.VISIBLE);
        
        if (callback != null) callback.j(Boolean.TRUE);
    }
    
    /**
     * Populates the native ad view with ad data.
     */
    public void populateNativeAdView(NativeAd nativeAd,NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(ViewIds.adHeadline));
        adView.setBodyView(adView.findViewById(ViewIds.adBody));
        adView.setIconView(adView.findViewById(ViewIds.adIcon));
        adView.setCallToActionView(adView.findViewById(ViewIds.adCallToAction));
        
        if (adView.getHeadlineView() instanceof TextView) {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        }
        
        if (adView.getBodyView() instanceof TextView) {
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }
        
        if (nativeAd.e() != null) {
            Drawable icon = nativeAd.e().a();
            if (icon != null && adView.getIconView() instanceof ImageView) {
                ((ImageView) adView.getIconView()).setImageDrawable(icon);
            }
        }
        
        if (nativeAd.c() != null) {
            if (adView.getCallToActionView() instanceof TextView) {
                TextView cta = (TextView) adView.getCallToActionView();
                cta.setVisibility(View.VISIBLE);
                cta.setText(nativeAd.c());
            }
        } else {
            if (adView.getCallToActionView() != null) {
                adView.getCallToActionView().setVisibility(View.GONE);
            }
        }
        
        if (adView.getIconView() != null) adView.getIconView().setVisibility(View.VISIBLE);
        if (adView.getAdvertiserView() != null) adView.getAdvertiserView().setVisibility(View.VISIBLE);
        
        adView.setNativeAd(nativeAd);
    }
    
    /**
     * Hides the ad slot and reports false to the callback when loading fails.
     */
    private static class NativeAdListener extends E2.d_2 {
        private final ShimmerFrameLayout shimmerContainer;
        private final NativeAdView nativeAdView;
        private final e6.l_2 callback;
        
        public NativeAdListener(ShimmerFrameLayout shimmerContainer,NativeAdView nativeAdView,e6.l_2 callback) {
            this.shimmerContainer = shimmerContainer;
            this.nativeAdView = nativeAdView;
            this.callback = callback;
        }
        
        @Override
        public void g(E2.m_2 adError) {
            shimmerContainer.setVisibility(View.GONE);
            nativeAdView.setVisibility(View.GONE);
            if (callback != null) callback.j(Boolean.FALSE);
        }
        
        // Intentionally left empty.
        @Override
        public void n() {}
    }
}

package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Keeps direct references to the required views of the card layout. Every field is non-null when
 * the instance comes from bind. The small native ad slot: shimmer first, then the ad view.
 */
public final class CardBinding {
    public final FrameLayout root;

    public final ShimmerFrameLayout nativeAdShimmerView;

    public final NativeAdView nativeAdView;

    public CardBinding(FrameLayout root, ShimmerFrameLayout nativeAdShimmerView, NativeAdView nativeAdView) {
        this.root = root;
        this.nativeAdShimmerView = nativeAdShimmerView;
        this.nativeAdView = nativeAdView;
    }

    /**
     * Precondition: view is this layout's root (a FrameLayout, also when an include gives it
     * another id).
     */
    public static CardBinding bind(View view) {
        int viewId;
        missingId: {
            viewId = R.id.native_ad_shimmer_view;
            ShimmerFrameLayout nativeAdShimmerView = (ShimmerFrameLayout) ViewBindings.findChildViewById(view, viewId);
            if (nativeAdShimmerView == null) {
                break missingId;
            }

            viewId = R.id.native_ad_view;
            NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(view, viewId);
            if (nativeAdView == null) {
                break missingId;
            }

            return new CardBinding((FrameLayout) view, nativeAdShimmerView, nativeAdView);
        }
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public FrameLayout getRoot() {
        return root;
    }
}

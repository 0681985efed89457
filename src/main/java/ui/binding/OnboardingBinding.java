/*
 * Binds the first onboarding page, which mixes plain views with three included ad layouts. inflate
 * creates the onboarding tree and bind resolves the title, two buttons, an ad container and a
 * banner placeholder directly. For each include it finds only the include's root here and passes
 * it to that layout's own binding, whose bind resolves the children inside. The result exposes
 * both plain views and nested binding objects, so callers reach ad views through fields such as
 * largeNativeLayout.nativeAdView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Keeps direct references to the required views of the onboarding layout. Every field is non-null
 * when the instance comes from bind. The first onboarding page (OnboardingFragment): title, next
 * (hidden at first), skip and the ad slots.
 */
public final class OnboardingBinding {
    public final ConstraintLayout root;

    public final TextView tvTitle;

    public final Button btnNext;

    public final Button btnSkip;

    /**
     * Resolved from the id ad_container_layout, a different id from the ad_container used by
     * HeaderBinding, so the two layouts' containers are not interchangeable.
     */
    public final LinearLayout adContainer;

    /**
     * A nested binding rather than a view: the include root is reached through its getRoot or
     * fields, not cast directly.
     */
    public final CardBinding smallNativeLayout;

    public final IncludedRowBinding largeNativeLayout;

    public final BannerShimmerBinding bannerLayout;

    /**
     * A plain FrameLayout, not a nested binding, so anything placed in it is added by the caller
     * at run time.
     */
    public final FrameLayout bannerPlaceholder;

    public OnboardingBinding(ConstraintLayout root, TextView tvTitle, Button btnNext, Button btnSkip, LinearLayout adContainer, CardBinding smallNativeLayout, IncludedRowBinding largeNativeLayout, BannerShimmerBinding bannerLayout, FrameLayout bannerPlaceholder) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.adContainer = adContainer;
        this.smallNativeLayout = smallNativeLayout;
        this.largeNativeLayout = largeNativeLayout;
        this.bannerLayout = bannerLayout;
        this.bannerPlaceholder = bannerPlaceholder;
    }

    /**
     * Precondition: view is this layout's root, a ConstraintLayout. Lookups run in a fixed order and
     * stop at the first absent id, which the exception then names.
     */
    public static OnboardingBinding bind(View view) {
        int viewId;
        missingId: {
            viewId = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (tvTitle == null) {
                break missingId;
            }

            viewId = R.id.btn_next;
            Button btnNext = (Button) ViewBindings.findChildViewById(view, viewId);
            if (btnNext == null) {
                break missingId;
            }

            viewId = R.id.btn_skip;
            Button btnSkip = (Button) ViewBindings.findChildViewById(view, viewId);
            if (btnSkip == null) {
                break missingId;
            }

            viewId = R.id.ad_container_layout;
            LinearLayout adContainer = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
            if (adContainer == null) {
                break missingId;
            }

            viewId = R.id.small_native_layout;
            // Looked up as a plain View because the include root's type is left to
            // CardBinding.bind, which receives it below.
            View smallNativeLayoutView = ViewBindings.findChildViewById(view, viewId);
            if (smallNativeLayoutView == null) {
                break missingId;
            }
            // Runs only after the include root was found; what it requires inside the included
            // layout is decided by CardBinding, not by this method.
            CardBinding smallNativeLayout = CardBinding.bind(smallNativeLayoutView);

            viewId = R.id.large_native_layout;
            View largeNativeLayoutView = ViewBindings.findChildViewById(view, viewId);
            if (largeNativeLayoutView == null) {
                break missingId;
            }
            // IncludedRowBinding.bind casts this root to FrameLayout and requires
            // native_ad_shimmer_view then native_ad_view inside it, throwing its own
            // NullPointerException naming whichever is missing, which escapes from this bind
            // unchanged.
            IncludedRowBinding largeNativeLayout = IncludedRowBinding.bind(largeNativeLayoutView);

            viewId = R.id.banner_layout;
            View bannerLayoutView = ViewBindings.findChildViewById(view, viewId);
            if (bannerLayoutView == null) {
                break missingId;
            }
            // As with the other includes, a failure inside BannerShimmerBinding.bind passes
            // straight out, so this method's message names only missing include roots.
            BannerShimmerBinding bannerLayout = BannerShimmerBinding.bind(bannerLayoutView);

            viewId = R.id.banner_placeholder;
            FrameLayout bannerPlaceholder = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
            if (bannerPlaceholder == null) {
                break missingId;
            }

            // Reached once all nine lookups, including the three nested binds, have succeeded; a
            // non-ConstraintLayout root throws ClassCastException here.
            return new OnboardingBinding((ConstraintLayout) view, tvTitle, btnNext, btnSkip, adContainer, smallNativeLayout, largeNativeLayout, bannerLayout, bannerPlaceholder);
        }
        // Names the first absent direct id, e.g. a message ending in id/banner_layout when the
        // banner include is missing.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static OnboardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here and the root is added below only on request, so it joins parent
        // once; attachToParent true with a null parent throws NullPointerException.
        View view = inflater.inflate(R.layout.onboarding, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * Gives typed references to the second onboarding page's views: the text, the next and skip
 * buttons, an ads container, three included ad layouts and a banner frame. inflate creates the
 * tree and passes its root to bind; bind can also wrap a root inflated elsewhere. Each include is
 * found by its include id and handed to the nested holder's own bind. A missing view inside an
 * include therefore surfaces from that nested call rather than from this class's labelled block.
 */
package databinding;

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
import ui.binding.CardBinding;
import ui.binding.IncludedRowBinding;

/**
 * Keeps direct references to the required views of the onboarding_page layout. Every field is
 * non-null when the instance comes from bind. The second onboarding page (OnboardingFragment2):
 * text, next, skip and the ad slots.
 */
public final class OnboardingPageBinding {
    /**
     * Named root, not rootView as in the sibling binding classes; getRoot returns it.
     */
    public final ConstraintLayout root;

    public final TextView onboardingText;

    public final Button nextButton;

    public final Button skipButton;

    public final LinearLayout adsContainer;

    public final CardBinding smallNativeLayout;

    public final IncludedRowBinding largeNativeLayout;

    public final MainBannerShimmerBinding bannerShimmerLayout;

    /**
     * Filled from R.id.banner_frame, not from an id named after this field.
     */
    public final FrameLayout bannerContainer;

    /**
     * Stores the views unchecked; passing views in by hand bypasses bind's lookups.
     */
    public OnboardingPageBinding(ConstraintLayout root, TextView onboardingText, Button nextButton, Button skipButton, LinearLayout adsContainer, CardBinding smallNativeLayout, IncludedRowBinding largeNativeLayout, MainBannerShimmerBinding bannerShimmerLayout, FrameLayout bannerContainer) {
        this.root = root;
        this.onboardingText = onboardingText;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.adsContainer = adsContainer;
        this.smallNativeLayout = smallNativeLayout;
        this.largeNativeLayout = largeNativeLayout;
        this.bannerShimmerLayout = bannerShimmerLayout;
        this.bannerContainer = bannerContainer;
    }

    /**
     * Precondition: view is this layout's root, a ConstraintLayout. Lookups run in a fixed order and
     * stop at the first absent id, which the exception then names.
     */
    public static OnboardingPageBinding bind(View view) {
        int viewId;
        missingId: {
            viewId = R.id.onboarding_text;
            TextView onboardingText = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (onboardingText == null) {
                break missingId;
            }

            viewId = R.id.next_button;
            Button nextButton = (Button) ViewBindings.findChildViewById(view, viewId);
            if (nextButton == null) {
                break missingId;
            }

            viewId = R.id.skip_button;
            Button skipButton = (Button) ViewBindings.findChildViewById(view, viewId);
            if (skipButton == null) {
                break missingId;
            }

            viewId = R.id.ads_container;
            LinearLayout adsContainer = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
            if (adsContainer == null) {
                break missingId;
            }

            viewId = R.id.small_native_layout;
            // Each include id labels the included layout's root, so this finds the card root that
            // is then passed to CardBinding.bind.
            View smallNativeLayoutView = ViewBindings.findChildViewById(view, viewId);
            if (smallNativeLayoutView == null) {
                break missingId;
            }
            CardBinding smallNativeLayout = CardBinding.bind(smallNativeLayoutView);

            viewId = R.id.large_native_layout;
            View largeNativeLayoutView = ViewBindings.findChildViewById(view, viewId);
            if (largeNativeLayoutView == null) {
                break missingId;
            }
            IncludedRowBinding largeNativeLayout = IncludedRowBinding.bind(largeNativeLayoutView);

            viewId = R.id.banner_shimmer_layout;
            // Passed to MainBannerShimmerBinding.bind, which throws unless the root is a
            // LinearLayout holding shimmerContainer.
            View bannerShimmerLayoutView = ViewBindings.findChildViewById(view, viewId);
            if (bannerShimmerLayoutView == null) {
                break missingId;
            }
            // Lookups run in sequence, so if the shimmer include lacks shimmerContainer, that id
            // is reported before banner_frame is checked.
            MainBannerShimmerBinding bannerShimmerLayout = MainBannerShimmerBinding.bind(bannerShimmerLayoutView);

            // The bannerContainer field maps to this id; the view must be a FrameLayout or the
            // cast fails.
            viewId = R.id.banner_frame;
            FrameLayout bannerContainer = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
            if (bannerContainer == null) {
                break missingId;
            }

            return new OnboardingPageBinding((ConstraintLayout) view, onboardingText, nextButton, skipButton, adsContainer, smallNativeLayout, largeNativeLayout, bannerShimmerLayout, bannerContainer);
        }
        // Resolves the last viewId tried to its package:type/name resource string.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root's layout attributes are not turned into LayoutParams
     * until some container adds it.
     */
    public static OnboardingPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OnboardingPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only; the root joins the parent solely through the
        // addView below.
        View view = inflater.inflate(R.layout.onboarding_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

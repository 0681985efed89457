/*
 * Binds the onboarding pager screen. inflate creates the on_boarding_view tree and bind resolves
 * five children, a ViewPager2, a Lottie progress animation and three buttons, before casting the
 * root to ConstraintLayout. A caller gives the pager an adapter and drives the progress animation
 * and buttons from page changes through these fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.bluetooth.device.autoconnect.finder.R;

/**
 * Keeps direct references to the required views of the on_boarding_view layout. Every field is
 * non-null when the instance comes from bind. The pager of OnBoardingView with its progress
 * animation and back, next and skip buttons.
 */
public final class OnBoardingViewBinding {
    public final ConstraintLayout root;

    /**
     * Looked up by the id on_boarding_pager, not by a name matching this field, so renaming that
     * id means editing the lookup in bind.
     */
    public final ViewPager2 viewPager;

    /**
     * A Lottie animation view rather than a platform progress bar, so progress is shown by setting
     * the animation's frame or progress.
     */
    public final LottieAnimationView progressIndicator;

    public final Button backButton;

    public final Button nextButton;

    public final Button skipButton;

    public OnBoardingViewBinding(ConstraintLayout root, ViewPager2 viewPager, LottieAnimationView progressIndicator, Button backButton, Button nextButton, Button skipButton) {
        this.root = root;
        this.viewPager = viewPager;
        this.progressIndicator = progressIndicator;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
    }

    /**
     * Precondition: view is this layout's root, a ConstraintLayout. Lookups run in a fixed order and
     * stop at the first absent id, which the exception then names.
     */
    public static OnBoardingViewBinding bind(View view) {
        int viewId;
        missingId: {
            // A view with this id but not of class ViewPager2 throws ClassCastException at the
            // cast rather than the missing-view exception.
            viewId = R.id.on_boarding_pager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, viewId);
            if (viewPager == null) {
                break missingId;
            }

            viewId = R.id.progress_indicator;
            LottieAnimationView progressIndicator = (LottieAnimationView) ViewBindings.findChildViewById(view, viewId);
            if (progressIndicator == null) {
                break missingId;
            }

            viewId = R.id.back_button;
            Button backButton = (Button) ViewBindings.findChildViewById(view, viewId);
            if (backButton == null) {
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

            // Only reached after all five lookups succeed; a root that is not a ConstraintLayout
            // throws ClassCastException.
            return new OnBoardingViewBinding((ConstraintLayout) view, viewPager, progressIndicator, backButton, nextButton, skipButton);
        }
        // The first absent id is turned into its full resource name, e.g. a message ending in
        // id/skip_button.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static OnBoardingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OnBoardingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only by addView below, never by the inflater, so it is
        // attached at most once; attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.on_boarding_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

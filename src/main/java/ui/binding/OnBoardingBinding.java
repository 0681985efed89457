/*
 * Holds the views of an onboarding paywall screen. inflate creates the on_boarding tree and calls
 * bind, which resolves seven required children, two images, a price label, two buttons and two
 * privacy text views, then casts the root to ConstraintLayout. A caller fills priceText and wires
 * the buttons through the public fields, and uses getRoot as the screen content.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Keeps direct references to the required views of the on_boarding layout. Every field is non-null
 * when the instance comes from bind. The pro paywall shown during onboarding
 * (OnBoardingProActivity); continue shows after a delay.
 */
public final class OnBoardingBinding {
    /**
     * Same object as the view passed to bind, kept with its concrete type so callers need no cast.
     */
    public final ConstraintLayout root;

    public final ImageView topImage;

    public final ImageView bottomImage;

    public final TextView priceText;

    public final Button purchaseButton;

    public final Button continueButton;

    /**
     * privacyPolicyButton and privacyPolicyLink come from two separate ids, privacy_policy_button
     * and privacy_policy_link; both must be present, or bind throws.
     */
    public final TextView privacyPolicyButton;

    public final TextView privacyPolicyLink;

    /**
     * The constructor is public and does not check its arguments, so the non-null guarantee holds
     * only for instances that come from bind.
     */
    public OnBoardingBinding(ConstraintLayout root, ImageView topImage, ImageView bottomImage, TextView priceText, Button purchaseButton, Button continueButton, TextView privacyPolicyButton, TextView privacyPolicyLink) {
        this.root = root;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.priceText = priceText;
        this.purchaseButton = purchaseButton;
        this.continueButton = continueButton;
        this.privacyPolicyButton = privacyPolicyButton;
        this.privacyPolicyLink = privacyPolicyLink;
    }

    /**
     * Precondition: view is this layout's root, a ConstraintLayout. Lookups run in a fixed order and
     * stop at the first absent id, which the exception then names.
     */
    public static OnBoardingBinding bind(View view) {
        int viewId;
        missingId: {
            // findChildViewById looks only below the given root; if the layout puts a different
            // view class under this id, the cast throws ClassCastException before any null check.
            viewId = R.id.top_image;
            ImageView topImage = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (topImage == null) {
                break missingId;
            }

            viewId = R.id.bottom_image;
            ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(view, viewId);
            if (bottomImage == null) {
                break missingId;
            }

            viewId = R.id.price_text;
            TextView priceText = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (priceText == null) {
                break missingId;
            }

            viewId = R.id.purchase_button;
            Button purchaseButton = (Button) ViewBindings.findChildViewById(view, viewId);
            if (purchaseButton == null) {
                break missingId;
            }

            viewId = R.id.continue_button;
            Button continueButton = (Button) ViewBindings.findChildViewById(view, viewId);
            if (continueButton == null) {
                break missingId;
            }

            viewId = R.id.privacy_policy_button;
            TextView privacyPolicyButton = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (privacyPolicyButton == null) {
                break missingId;
            }

            viewId = R.id.privacy_policy_link;
            TextView privacyPolicyLink = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (privacyPolicyLink == null) {
                break missingId;
            }

            // Reached only when all seven lookups found a view; a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new OnBoardingBinding((ConstraintLayout) view, topImage, bottomImage, priceText, purchaseButton, continueButton, privacyPolicyButton, privacyPolicyLink);
        }
        // The message carries the full resource name of the first absent id, e.g. one ending in
        // id/price_text when only the price label is missing.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static OnBoardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OnBoardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and then adds the view to parent only when asked, so
        // it is never added twice; attachToParent true with a null parent throws
        // NullPointerException.
        View view = inflater.inflate(R.layout.on_boarding, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

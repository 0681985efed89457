/*
 * Binds an already created view that serves as a native ad card to typed fields. The card must be
 * a MaterialCardView with a headline, an icon, body text, a shimmer layout, a call-to-action
 * button, a NativeAdView, a divider and an action container. There is no inflate method or getRoot
 * accessor; callers inflate the view elsewhere and pass it to bind(). bind() resolves the eight
 * children in a fixed order and builds the holder, or throws on the first one missing.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.bluetooth.device.autoconnect.finder.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

public final class NativeAdCardBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final ShapeableImageView iconView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final AppCompatButton callToActionButton;

  @NonNull
  public final NativeAdView adView;

  /**
   * Kept as a plain View, so any widget type that carries the divider ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout actionContainer;

  public NativeAdCardBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView headlineText, @NonNull ShapeableImageView iconView,
      @NonNull TextView bodyText, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull AppCompatButton callToActionButton, @NonNull NativeAdView adView,
      @NonNull View divider, @NonNull LinearLayout actionContainer) {
    this.rootView = rootView;
    this.headlineText = headlineText;
    this.iconView = iconView;
    this.bodyText = bodyText;
    this.shimmerLayout = shimmerLayout;
    this.callToActionButton = callToActionButton;
    this.adView = adView;
    this.divider = divider;
    this.actionContainer = actionContainer;
  }

  @NonNull
  public static NativeAdCardBinding bind(@NonNull View rootView) {
    // Looks up every required child; a missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.ad_headline;
      TextView headlineText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ShapeableImageView iconView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.ad_shimmer;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.call_to_action_button;
      AppCompatButton callToActionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      // The NativeAdView is treated as just another required child, found by ID below the card
      // root.
      NativeAdView adView = (NativeAdView) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is applied, so this lookup can fail only by being absent, never by being of the
      // wrong type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.action_container;
      LinearLayout actionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      // The card root is cast only after all eight children are found; if it is not a
      // MaterialCardView, ClassCastException replaces the missing-ID error.
      return new NativeAdCardBinding((MaterialCardView) rootView, headlineText, iconView, bodyText,
          shimmerLayout, callToActionButton, adView, divider, actionContainer);
    }
    // Only the first absent ID is reported. For example, if ad_icon and divider are both missing,
    // the message names ad_icon, because the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

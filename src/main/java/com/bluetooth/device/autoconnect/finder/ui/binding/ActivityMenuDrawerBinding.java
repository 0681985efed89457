/*
 * Binds the menu drawer layout so the screen reads its nine text buttons and labels, its ad frame
 * and its included ad card as typed fields. inflate creates the view tree from
 * activity_menu_drawer and passes it to bind. bind looks up every child by id, wraps the included
 * card with CardBinding.bind, and stops at the first missing id with a NullPointerException that
 * names it. After construction every field holds a view or a card binding, never null.
 */
package com.bluetooth.device.autoconnect.finder.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;

import ui.binding.CardBinding;

/**
 * Views of R.layout.activity_menu_drawer (MenuDrawerScreen).
 */
public final class ActivityMenuDrawerBinding implements ViewBinding {
  /**
   * Unlike the other screen bindings, the root here is a LinearLayout, returned unchanged by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These TextView fields are the drawer's tappable rows; bind requires each one.
   */
  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView premiumButton;

  @NonNull
  public final TextView languageButton;

  @NonNull
  public final TextView userGuideButton;

  @NonNull
  public final TextView privacyPolicyButton;

  @NonNull
  public final TextView rateAppButton;

  @NonNull
  public final TextView shareAppButton;

  @NonNull
  public final TextView moreAppsButton;

  /**
   * versionText is a required text view like the buttons above it.
   */
  @NonNull
  public final TextView versionText;

  @NonNull
  public final FrameLayout nativeAdContainer;

  /**
   * This field is a binding of the included card, not a View; its own root sits inside the layout
   * found under R.id.nativeAdLayout.
   */
  @NonNull
  public final CardBinding nativeAdLayout;

  /**
   * The constructor is private, so objects come only through bind, which has already checked each
   * argument.
   */
  private ActivityMenuDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backButton,
      @NonNull TextView premiumButton,
      @NonNull TextView languageButton,
      @NonNull TextView userGuideButton,
      @NonNull TextView privacyPolicyButton,
      @NonNull TextView rateAppButton,
      @NonNull TextView shareAppButton,
      @NonNull TextView moreAppsButton,
      @NonNull TextView versionText,
      @NonNull FrameLayout nativeAdContainer,
      @NonNull CardBinding nativeAdLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.premiumButton = premiumButton;
    this.languageButton = languageButton;
    this.userGuideButton = userGuideButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.rateAppButton = rateAppButton;
    this.shareAppButton = shareAppButton;
    this.moreAppsButton = moreAppsButton;
    this.versionText = versionText;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeAdLayout = nativeAdLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the root stay unresolved until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for that parent without attaching it.
    // attachToParent true then calls addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_menu_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all eleven ids; a different root type fails the cast
   * once the lookups pass.
   */
  @NonNull
  public static ActivityMenuDrawerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Any break jumps past the return to the throw after this block.
    missingId: {
      id = R.id.backButton;
      TextView backButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.premiumButton;
      TextView premiumButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.languageButton;
      TextView languageButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (languageButton == null) {
        break missingId;
      }

      id = R.id.userGuideButton;
      TextView userGuideButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userGuideButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyButton;
      TextView privacyPolicyButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.rateAppButton;
      TextView rateAppButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateAppButton == null) {
        break missingId;
      }

      id = R.id.shareAppButton;
      TextView shareAppButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareAppButton == null) {
        break missingId;
      }

      id = R.id.moreAppsButton;
      TextView moreAppsButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreAppsButton == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.nativeAdContainer;
      FrameLayout nativeAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      // The include is found as a View and handed to CardBinding.bind, which builds the card's
      // binding.
      id = R.id.nativeAdLayout;
      View nativeAdLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayoutRoot == null) {
        break missingId;
      }
      CardBinding nativeAdLayout = CardBinding.bind(nativeAdLayoutRoot);

      // The LinearLayout cast runs only after all eleven lookups have found their views.
      return new ActivityMenuDrawerBinding((LinearLayout) rootView,
          backButton,
          premiumButton,
          languageButton,
          userGuideButton,
          privacyPolicyButton,
          rateAppButton,
          shareAppButton,
          moreAppsButton,
          versionText,
          nativeAdContainer,
          nativeAdLayout);
    }
    // Because id keeps the last looked-up value, a missing versionText produces a message ending
    // in id/versionText, after the package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

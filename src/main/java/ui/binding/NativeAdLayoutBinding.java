/*
 * Binds the native_ad_layout layout: a LinearLayout root with header, body and footer sections, a
 * CardView, an icon, headline and body TextViews, and a nested IncludedRowBinding. The inflate
 * overloads create the layout and pass it to bind(). bind() fetches each required child, wraps the
 * view found under native_ad_view in its own binding, and builds the holder, or throws on the
 * first missing ID. Unlike the other fields, mediaBinding holds a binding object rather than a
 * view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bluetooth.device.autoconnect.finder.R;

import androidx.viewbinding.ViewBindings;

public final class NativeAdLayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconView;

  /**
   * A nested binding, created by IncludedRowBinding.bind from the view with ID native_ad_view.
   */
  @NonNull
  public final IncludedRowBinding mediaBinding;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final TextView bodyText;

  public NativeAdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout bodyLayout,
      @NonNull CardView cardView, @NonNull ImageView iconView,
      @NonNull IncludedRowBinding mediaBinding, @NonNull LinearLayout footerLayout,
      @NonNull TextView headlineText, @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.cardView = cardView;
    this.iconView = iconView;
    this.mediaBinding = mediaBinding;
    this.footerLayout = footerLayout;
    this.headlineText = headlineText;
    this.bodyText = bodyText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the layout with no parent, so it is not attached and has no parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets this method attach the root itself, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.native_ad_layout, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true causes a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; a missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.header_layout;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.body_layout;
      ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      // Fetched as a plain View because it is only handed on to the nested binding below, not
      // stored directly.
      View mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }
      // The child's presence is checked before delegating, so a missing native_ad_view is reported
      // by this method and not by IncludedRowBinding.
      IncludedRowBinding mediaBinding = IncludedRowBinding.bind(mediaView);

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.headline_text;
      TextView headlineText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new NativeAdLayoutBinding((LinearLayout) rootView, headerLayout, bodyLayout, cardView,
          iconView, mediaBinding, footerLayout, headlineText, bodyText);
    }
    // id is left at the failed lookup; if footer_layout is missing, the message names
    // footer_layout, and headline_text and body_text are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, final references to the views of the Bluetooth info layout, so screens need no
 * repeated id lookups. Callers either inflate the layout, which then hands the new root to bind,
 * or pass an already inflated root to bind directly. bind searches below that root for each id in
 * a fixed order. At the first id not found it leaves the labelled block and throws; otherwise it
 * builds the holder in one constructor call. The included native ad slot is wrapped in its own
 * CardBinding, built from the view that carries the include's id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;
import com.google.android.material.button.MaterialButton;

import ui.binding.CardBinding;

/**
 * Holds the views of R.layout.bluetooth_info under a LinearLayout root. nativeAdContainer is the
 * included small native ad slot (R.layout.card).
 */
public final class BluetoothInfoBinding {
  /**
   * Same object that getRoot returns; bind fills it with the view it was given, cast to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton premiumButton;

  @NonNull
  public final MaterialButton settingButton;

  @NonNull
  public final LinearLayout statusBackground;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView scanModeText;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView discoveringText;

  @NonNull
  public final TextView deviceListText;

  @NonNull
  public final TextView uuidsText;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * Nested holder for the included card layout; the card's own views are reached through it, not
   * as fields here.
   */
  @NonNull
  public final CardBinding nativeAdContainer;

  /**
   * Stores each view as passed without checking it. Only bind guarantees they all came from one
   * inflated tree, so direct callers must supply matching views themselves.
   */
  public BluetoothInfoBinding(
      @NonNull LinearLayout rootView,
      @NonNull MaterialButton backButton,
      @NonNull MaterialButton premiumButton,
      @NonNull MaterialButton settingButton,
      @NonNull LinearLayout statusBackground,
      @NonNull TextView statusText,
      @NonNull TextView nameText,
      @NonNull TextView addressText,
      @NonNull TextView scanModeText,
      @NonNull TextView stateText,
      @NonNull TextView discoveringText,
      @NonNull TextView deviceListText,
      @NonNull TextView uuidsText,
      @NonNull LinearLayout adContainer,
      @NonNull CardBinding nativeAdContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.premiumButton = premiumButton;
    this.settingButton = settingButton;
    this.statusBackground = statusBackground;
    this.statusText = statusText;
    this.nameText = nameText;
    this.addressText = addressText;
    this.scanModeText = scanModeText;
    this.stateText = stateText;
    this.discoveringText = discoveringText;
    this.deviceListText = deviceListText;
    this.uuidsText = uuidsText;
    this.adContainer = adContainer;
    this.nativeAdContainer = nativeAdContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent, so the XML root's layout attributes have
   * no container to build LayoutParams from.
   */
  @NonNull
  public static BluetoothInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build LayoutParams for the root from the XML even when the
   * root is not attached.
   */
  @NonNull
  public static BluetoothInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView runs only on request, so the root is added once.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bluetooth_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child; a missing one ends in the exception below.
    int id;
    // id keeps the last id tried, so the exception names the first missing child.
    missingId: {
      // The order of these blocks decides which id the error names when more than one is absent.
      // For example, if both status_text and uuids_text are gone, only status_text is reported.
      id = R.id.back_button;
      // A view that has this id but another class fails the cast with ClassCastException instead
      // of taking the missing-view path.
      MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.premium_button;
      MaterialButton premiumButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.setting_button;
      MaterialButton settingButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.status_background;
      LinearLayout statusBackground = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusBackground == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.scan_mode_text;
      TextView scanModeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanModeText == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.discovering_text;
      TextView discoveringText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discoveringText == null) {
        break missingId;
      }

      id = R.id.device_list_text;
      TextView deviceListText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceListText == null) {
        break missingId;
      }

      id = R.id.uuids_text;
      TextView uuidsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (uuidsText == null) {
        break missingId;
      }

      id = R.id.ad_container;
      LinearLayout adContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // This is the include tag's id, which lands on the included layout's root view.
      id = R.id.native_ad_container;
      View nativeAdContainerView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainerView == null) {
        break missingId;
      }
      // CardBinding.bind runs only after the include root is found, so a missing include is
      // reported here under its own id.
      CardBinding nativeAdContainer = CardBinding.bind(nativeAdContainerView);

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new BluetoothInfoBinding(
          (LinearLayout) rootView,
          backButton,
          premiumButton,
          settingButton,
          statusBackground,
          statusText,
          nameText,
          addressText,
          scanModeText,
          stateText,
          discoveringText,
          deviceListText,
          uuidsText,
          adContainer,
          nativeAdContainer);
    }
    // Turns the numeric id into its resource name, for example one ending in id/status_text, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type callers of bind see for any absent required view in this
    // class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

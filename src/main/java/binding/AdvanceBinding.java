/*
 * Holds typed references to the views of one inflated advance layout, so the fragment can reach
 * them without repeated lookups. inflate builds the view tree and hands it to bind. bind finds
 * each required child by id and wraps the included native ad card in its own binding. If an id
 * cannot be found, bind throws NullPointerException naming the first missing one. Instances come
 * only from inflate or bind, because the constructor is private.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;

import ui.binding.CardBinding;

/**
 * Views of R.layout.advance (AdvanceFragment).
 */
public final class AdvanceBinding implements ViewBinding {
  /**
   * This is the root of the layout, returned by getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven text rows are looked up in bind in the order they are declared here.
   */
  @NonNull
  public final TextView layoutNotification;

  @NonNull
  public final TextView layoutRestartCount;

  @NonNull
  public final TextView layoutRetryAfter;

  @NonNull
  public final TextView layoutDeviceTimeOut;

  @NonNull
  public final TextView layoutOngoingConnect;

  @NonNull
  public final TextView layoutBluetoothInfo;

  @NonNull
  public final TextView layoutBluetoothApps;

  /**
   * adContainer is a plain frame; nativeAdLayout below is a binding of the included card, not a
   * view.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CardBinding nativeAdLayout;

  /**
   * The constructor is private, so each value has already passed bind's null checks when it gets
   * here.
   */
  private AdvanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView layoutNotification,
      @NonNull TextView layoutRestartCount,
      @NonNull TextView layoutRetryAfter,
      @NonNull TextView layoutDeviceTimeOut,
      @NonNull TextView layoutOngoingConnect,
      @NonNull TextView layoutBluetoothInfo,
      @NonNull TextView layoutBluetoothApps,
      @NonNull FrameLayout adContainer,
      @NonNull CardBinding nativeAdLayout) {
    this.rootView = rootView;
    this.layoutNotification = layoutNotification;
    this.layoutRestartCount = layoutRestartCount;
    this.layoutRetryAfter = layoutRetryAfter;
    this.layoutDeviceTimeOut = layoutDeviceTimeOut;
    this.layoutOngoingConnect = layoutOngoingConnect;
    this.layoutBluetoothInfo = layoutBluetoothInfo;
    this.layoutBluetoothApps = layoutBluetoothApps;
    this.adContainer = adContainer;
    this.nativeAdLayout = nativeAdLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the root are not resolved until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but never attached by the inflater, so the root gets
    // layout params suited to parent. attachToParent true then adds it by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.advance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of an advance layout; any other type fails the cast
   * when the binding is built.
   */
  @NonNull
  public static AdvanceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Breaking out of this block skips the return and falls through to the throw below.
    missingId: {
      id = R.id.layoutNotification;
      TextView layoutNotification = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutNotification == null) {
        break missingId;
      }

      id = R.id.layoutRestartCount;
      TextView layoutRestartCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutRestartCount == null) {
        break missingId;
      }

      id = R.id.layoutRetryAfter;
      TextView layoutRetryAfter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutRetryAfter == null) {
        break missingId;
      }

      id = R.id.layoutDeviceTimeOut;
      TextView layoutDeviceTimeOut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutDeviceTimeOut == null) {
        break missingId;
      }

      id = R.id.layoutOngoingConnect;
      TextView layoutOngoingConnect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutOngoingConnect == null) {
        break missingId;
      }

      id = R.id.layoutBluetoothInfo;
      TextView layoutBluetoothInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutBluetoothInfo == null) {
        break missingId;
      }

      id = R.id.layoutBluetoothApps;
      TextView layoutBluetoothApps = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutBluetoothApps == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The included card is found as a plain View and then handed to CardBinding.bind.
      id = R.id.nativeAdLayout;
      View nativeAdLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayoutRoot == null) {
        break missingId;
      }
      CardBinding nativeAdLayout = CardBinding.bind(nativeAdLayoutRoot);

      // The cast runs only after every lookup has succeeded.
      return new AdvanceBinding((ConstraintLayout) rootView,
          layoutNotification,
          layoutRestartCount,
          layoutRetryAfter,
          layoutDeviceTimeOut,
          layoutOngoingConnect,
          layoutBluetoothInfo,
          layoutBluetoothApps,
          adContainer,
          nativeAdLayout);
    }
    // getResourceName returns package:type/entry, so a missing layoutRetryAfter yields a message
    // ending in id/layoutRetryAfter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

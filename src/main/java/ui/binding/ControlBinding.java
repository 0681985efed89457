/*
 * Binds the control screen's views. inflate builds R.layout.control and passes its root to bind,
 * which looks up three control rows with their status texts, an auto-off control, an ad container
 * and the included native ad card. bind then builds the instance through the private constructor,
 * so bind is the only route to a new binding and each one it returns has all fields set. getRoot
 * serves the ViewBinding interface.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Views of R.layout.control (ControlFragment).
 */
public final class ControlBinding implements ViewBinding {
  /**
   * rootView is private, unlike the other fields; outside code reaches it only through getRoot,
   * which ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dockControl;

  @NonNull
  public final TextView dockStatusText;

  @NonNull
  public final LinearLayout chargerControl;

  @NonNull
  public final TextView chargerStatusText;

  @NonNull
  public final LinearLayout callControl;

  @NonNull
  public final TextView callStatusText;

  /**
   * autoBtOffControl is a TextView, unlike the three LinearLayout control rows, and has no
   * separate status text.
   */
  @NonNull
  public final TextView autoBtOffControl;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * nativeAdLayout is a CardBinding, whose bind requires a FrameLayout root with a shimmer view
   * and a NativeAdView inside it.
   */
  @NonNull
  public final CardBinding nativeAdLayout;

  private ControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dockControl,
      @NonNull TextView dockStatusText,
      @NonNull LinearLayout chargerControl,
      @NonNull TextView chargerStatusText,
      @NonNull LinearLayout callControl,
      @NonNull TextView callStatusText,
      @NonNull TextView autoBtOffControl,
      @NonNull FrameLayout adContainer,
      @NonNull CardBinding nativeAdLayout) {
    this.rootView = rootView;
    this.dockControl = dockControl;
    this.dockStatusText = dockStatusText;
    this.chargerControl = chargerControl;
    this.chargerStatusText = chargerStatusText;
    this.callControl = callControl;
    this.callStatusText = callStatusText;
    this.autoBtOffControl = autoBtOffControl;
    this.adContainer = adContainer;
    this.nativeAdLayout = nativeAdLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the control layout's own root, which bind needs; a
    // parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.control, parent, false);
    // When this is true, parent must be non-null, or addView throws NullPointerException; the root
    // is added exactly once, here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order follows the field order: dock, charger, call, auto-off, ad container, native
   * ad.
   */
  @NonNull
  public static ControlBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.dockControl;
      LinearLayout dockControl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dockControl == null) {
        break missingId;
      }

      id = R.id.dockStatusText;
      TextView dockStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dockStatusText == null) {
        break missingId;
      }

      id = R.id.chargerControl;
      LinearLayout chargerControl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (chargerControl == null) {
        break missingId;
      }

      id = R.id.chargerStatusText;
      TextView chargerStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chargerStatusText == null) {
        break missingId;
      }

      id = R.id.callControl;
      LinearLayout callControl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (callControl == null) {
        break missingId;
      }

      id = R.id.callStatusText;
      TextView callStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (callStatusText == null) {
        break missingId;
      }

      id = R.id.autoBtOffControl;
      TextView autoBtOffControl = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoBtOffControl == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The include's root carries R.id.nativeAdLayout; CardBinding.bind then looks inside it for
      // native_ad_shimmer_view and native_ad_view and throws, naming whichever is missing first.
      id = R.id.nativeAdLayout;
      View nativeAdLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayoutRoot == null) {
        break missingId;
      }
      CardBinding nativeAdLayout = CardBinding.bind(nativeAdLayoutRoot);

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException,
      // and it does so only after all lookups have succeeded.
      return new ControlBinding((ConstraintLayout) rootView,
          dockControl,
          dockStatusText,
          chargerControl,
          chargerStatusText,
          callControl,
          callStatusText,
          autoBtOffControl,
          adContainer,
          nativeAdLayout);
    }
    // Reached only by a break, so id names the missing view; a name ending id/callStatusText, for
    // example, means that text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

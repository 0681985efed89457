/*
 * Resolves ten required child ids of R.layout.activity_paired_devices in a fixed order and passes
 * the typed views, plus a nested IncludedRowBinding built from the view under native_ad, to a
 * public constructor. inflate only creates the tree and defers to bind, so the same checks run
 * whether the tree was just inflated or supplied by the caller. The first missing id ends binding
 * with a NullPointerException naming it, and no binding is returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;
import com.google.android.material.button.MaterialButton;

import ui.binding.IncludedRowBinding;

/**
 * Holds the views of R.layout.activity_paired_devices under a LinearLayout root. scanningView sits
 * inside loadingView: hiding loadingView hides both. nativeAd is the included native ad slot
 * (R.layout.included_row).
 */
public final class ActivityPairedDevicesBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton premiumBadge;

  @NonNull
  public final MaterialButton settingsButton;

  /**
   * A FrameLayout, while most containers here are LinearLayout; bind casts loading_view to
   * FrameLayout, so the layout element and this field must change together.
   */
  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final LinearLayout scanningView;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * Nested binding from the ui.binding package, not a View; the view it was built from is not kept
   * as its own field.
   */
  @NonNull
  public final IncludedRowBinding nativeAd;

  public ActivityPairedDevicesBinding(
      @NonNull LinearLayout rootView,
      @NonNull MaterialButton backButton,
      @NonNull MaterialButton premiumBadge,
      @NonNull MaterialButton settingsButton,
      @NonNull FrameLayout loadingView,
      @NonNull LinearLayout scanningView,
      @NonNull RecyclerView deviceRecyclerView,
      @NonNull LinearLayout emptyView,
      @NonNull MaterialButton retryButton,
      @NonNull LinearLayout adContainer,
      @NonNull IncludedRowBinding nativeAd) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.premiumBadge = premiumBadge;
    this.settingsButton = settingsButton;
    this.loadingView = loadingView;
    this.scanningView = scanningView;
    this.deviceRecyclerView = deviceRecyclerView;
    this.emptyView = emptyView;
    this.retryButton = retryButton;
    this.adContainer = adContainer;
    this.nativeAd = nativeAd;
  }

  /**
   * Not an override: the class does not implement ViewBinding.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPairedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying a parent without attaching still lets the inflater build LayoutParams of the
   * parent's type from the root's layout attributes.
   */
  @NonNull
  public static ActivityPairedDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView runs only on request, so the root is added once.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_paired_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from back_button to native_ad, which decides the reported id when several are
   * absent; a view of another class under an id throws ClassCastException at its cast.
   */
  @NonNull
  public static ActivityPairedDevicesBinding bind(@NonNull View rootView) {
    // Looks up every required child; a missing one ends in the exception below.
    int id;
    // id keeps the last id tried, so the exception names the first missing child.
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.premium_badge;
      MaterialButton premiumBadge = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.settings_button;
      MaterialButton settingsButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.loading_view;
      FrameLayout loadingView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.scanning_view;
      // findChildViewById searches all descendants of rootView, so scanning_view is found however
      // deep it is nested.
      LinearLayout scanningView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanningView == null) {
        break missingId;
      }

      id = R.id.device_recycler_view;
      RecyclerView deviceRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.retry_button;
      MaterialButton retryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.ad_container;
      LinearLayout adContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.native_ad;
      // Fetched as a plain View; id stays R.id.native_ad while IncludedRowBinding.bind runs on it.
      View nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }
      IncludedRowBinding nativeAd = IncludedRowBinding.bind(nativeAdView);

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityPairedDevicesBinding(
          (LinearLayout) rootView,
          backButton,
          premiumBadge,
          settingsButton,
          loadingView,
          scanningView,
          deviceRecyclerView,
          emptyView,
          retryButton,
          adContainer,
          nativeAd);
    }
    // Worked case: with the first six views present and empty_view absent, id equals
    // R.id.empty_view at the break, and the message ends with its full package:id/empty_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

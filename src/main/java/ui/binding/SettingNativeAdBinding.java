package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds the views of R.layout.setting_native_ad, the small native ad slot of the settings screen:
 * the shimmer shown while loading, then the ad view.
 */
public final class SettingNativeAdBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerView2;

  @NonNull
  public final NativeAdView nativeAdView;

  public SettingNativeAdBinding(
      @NonNull FrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerView2,
      @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.shimmerView2 = shimmerView2;
    this.nativeAdView = nativeAdView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView runs only on request, so the root is added once.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingNativeAdBinding bind(@NonNull View rootView) {
    // Looks up every required child; a missing one ends in the exception below.
    int id;
    // id keeps the last id tried, so the exception names the first missing child.
    missingId: {
      id = R.id.shimmer_view2;
      ShimmerFrameLayout shimmerView2 = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerView2 == null) {
        break missingId;
      }

      id = R.id.native_ad_view;
      NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new SettingNativeAdBinding((FrameLayout) rootView, shimmerView2, nativeAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

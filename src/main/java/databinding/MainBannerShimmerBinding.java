/*
 * Typed holder for the shimmer banner placeholder layout, whose only required child is the
 * ShimmerFrameLayout. Unlike its sibling holders it implements ViewBinding and keeps both its root
 * field and its constructor private. Instances therefore exist only through inflate or bind.
 * OnboardingPageBinding.bind obtains one from its banner include root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of R.layout.main_banner_shimmer, the banner placeholder included as bannerShimmer in
 * activity_main.
 */
public final class MainBannerShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  /**
   * Private, so the only way in is through bind's lookup.
   */
  private MainBannerShimmerBinding(@NonNull LinearLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBannerShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBannerShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs LayoutParams; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.main_banner_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBannerShimmerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    missingId: {
      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; an include whose root is another type throws
      // ClassCastException here.
      return new MainBannerShimmerBinding((LinearLayout) rootView,
          shimmerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

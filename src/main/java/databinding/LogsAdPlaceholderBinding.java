package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Holds the views of R.layout.logs_ad_placeholder, the banner placeholder of the logs screen.
 * Bound from the include's root, which carries the include's id.
 */
public final class LogsAdPlaceholderBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout placeholderLayout;

  public LogsAdPlaceholderBinding(
      @NonNull FrameLayout rootView,
      @NonNull LinearLayout placeholderLayout) {
    this.rootView = rootView;
    this.placeholderLayout = placeholderLayout;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogsAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogsAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView runs only on request, so the root is added once.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.logs_ad_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogsAdPlaceholderBinding bind(@NonNull View rootView) {
    // Looks up every required child; a missing one ends in the exception below.
    int id;
    // id keeps the last id tried, so the exception names the first missing child.
    missingId: {
      id = R.id.placeholder_layout;
      LinearLayout placeholderLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (placeholderLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new LogsAdPlaceholderBinding((FrameLayout) rootView, placeholderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

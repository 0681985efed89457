/*
 * Binds the item_image layout to typed fields. Both inflate methods inflate the layout, optionally
 * add it to the parent and pass the root to bind, which finds the two image children and builds
 * the holder. bind sets rootView and iconContainer to the same FrameLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Holds the views of R.layout.item_image, one choice of the device icon grid. The root itself,
 * icon_container, is the click target.
 */
public final class ItemImageBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView selectedMark;

  public ItemImageBinding(
      @NonNull FrameLayout rootView,
      @NonNull FrameLayout iconContainer,
      @NonNull ImageView iconImage,
      @NonNull ImageView selectedMark) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.iconImage = iconImage;
    this.selectedMark = selectedMark;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the root's layout params and returns the
    // root itself, so bind gets the layout's root and never the parent.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // Looks up every required child; a missing one ends in the exception below.
    int id;
    missingId: {
      // Lookups run icon_image first, then selected_mark. If both are absent, the exception names
      // icon_image.
      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.selected_mark;
      ImageView selectedMark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedMark == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new ItemImageBinding(
          (FrameLayout) rootView,
          (FrameLayout) rootView,
          iconImage,
          selectedMark);
    }
    // id still holds the last id tried, which is the absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

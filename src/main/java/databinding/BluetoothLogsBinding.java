/*
 * Gives typed, final references to the views of the Bluetooth logs layout: navigation buttons, a
 * delete button, the log RecyclerView with its empty-state text, and the banner area. inflate
 * creates the tree and delegates to bind. bind looks up each id below the given root in a fixed
 * order and throws at the first absent one. The include at ad_placeholder is handed to
 * LogsAdPlaceholderBinding.bind, so that nested class applies its own checks and its own root cast
 * before ad_frame is looked up.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;
import com.google.android.material.button.MaterialButton;

import databinding.LogsAdPlaceholderBinding;

/**
 * Holds the views of R.layout.bluetooth_logs under a LinearLayout root. adPlaceholder is the
 * included banner placeholder (R.layout.logs_ad_placeholder).
 */
public final class BluetoothLogsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton premiumButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final RecyclerView logsRecyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout bannerContainer;

  /**
   * Nested holder produced by LogsAdPlaceholderBinding.bind from the include's root, giving access
   * to its placeholderLayout.
   */
  @NonNull
  public final LogsAdPlaceholderBinding adPlaceholder;

  @NonNull
  public final LinearLayout adFrame;

  /**
   * Takes the views as given with no checks; bind is the route that verifies every one exists.
   */
  public BluetoothLogsBinding(
      @NonNull LinearLayout rootView,
      @NonNull MaterialButton backButton,
      @NonNull MaterialButton premiumButton,
      @NonNull MaterialButton deleteButton,
      @NonNull RecyclerView logsRecyclerView,
      @NonNull TextView emptyView,
      @NonNull LinearLayout bannerContainer,
      @NonNull LogsAdPlaceholderBinding adPlaceholder,
      @NonNull LinearLayout adFrame) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.premiumButton = premiumButton;
    this.deleteButton = deleteButton;
    this.logsRecyclerView = logsRecyclerView;
    this.emptyView = emptyView;
    this.bannerContainer = bannerContainer;
    this.adPlaceholder = adPlaceholder;
    this.adFrame = adFrame;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothLogsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller adds getRoot() to a container or sets it as content
    // itself.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for LayoutParams only; attaching stays under this method's control through
   * the flag.
   */
  @NonNull
  public static BluetoothLogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView runs only on request, so the root is added once.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bluetooth_logs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothLogsBinding bind(@NonNull View rootView) {
    // Looks up every required child; a missing one ends in the exception below.
    int id;
    // id keeps the last id tried, so the exception names the first missing child.
    missingId: {
      id = R.id.back_button;
      MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.premium_button;
      MaterialButton premiumButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      MaterialButton deleteButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.logs_recycler_view;
      RecyclerView logsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (logsRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.banner_container;
      LinearLayout bannerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.ad_placeholder;
      // The include's id sits on the included layout's root, so this lookup returns that root.
      View adPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholderView == null) {
        break missingId;
      }
      // If the placeholder layout lacks placeholder_layout, the failure comes from inside this
      // call and names placeholder_layout. If its root is not a FrameLayout, this call throws
      // ClassCastException. Neither case goes through this method's labelled block.
      LogsAdPlaceholderBinding adPlaceholder = LogsAdPlaceholderBinding.bind(adPlaceholderView);

      // Looked up after the nested bind, so a broken placeholder is reported before a missing
      // ad_frame.
      id = R.id.ad_frame;
      LinearLayout adFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new BluetoothLogsBinding(
          (LinearLayout) rootView,
          backButton,
          premiumButton,
          deleteButton,
          logsRecyclerView,
          emptyView,
          bannerContainer,
          adPlaceholder,
          adFrame);
    }
    // Resolves the last id tried to its resource name, for example one ending in id/delete_button
    // when delete_button is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

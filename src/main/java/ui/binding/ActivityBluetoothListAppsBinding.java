/*
 * Binds the views of the Bluetooth apps list screen. inflate builds the layout and passes its root
 * to bind, which finds each required child by id, binds the included header through
 * AppsAdHeaderBinding and stores everything in final fields. bind stops at the first missing child
 * and throws, so an instance it returns has every field set. The fields give direct access to the
 * children, with no further lookups after binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;
import com.google.android.material.button.MaterialButton;

import ui.binding.AppsAdHeaderBinding;

/**
 * Holds the views of R.layout.activity_bluetooth_list_apps under a LinearLayout root. header is
 * the included banner placeholder (R.layout.apps_ad_header).
 */
public final class ActivityBluetoothListAppsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton premiumButton;

  @NonNull
  public final MaterialButton settingsButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * adContainer and bannerContainer are separate LinearLayouts, found by R.id.ad_container and
   * R.id.banner_container.
   */
  @NonNull
  public final LinearLayout adContainer;

  /**
   * header is a nested binding, not a view; its own root and container are reached through it.
   */
  @NonNull
  public final AppsAdHeaderBinding header;

  @NonNull
  public final LinearLayout bannerContainer;

  /**
   * The constructor is public and checks nothing, so only bind guarantees that the fields match
   * the layout.
   */
  public ActivityBluetoothListAppsBinding(
      @NonNull LinearLayout rootView,
      @NonNull MaterialButton backButton,
      @NonNull MaterialButton premiumButton,
      @NonNull MaterialButton settingsButton,
      @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout adContainer,
      @NonNull AppsAdHeaderBinding header,
      @NonNull LinearLayout bannerContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.premiumButton = premiumButton;
    this.settingsButton = settingsButton;
    this.recyclerView = recyclerView;
    this.adContainer = adContainer;
    this.header = header;
    this.bannerContainer = bannerContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothListAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothListAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView runs only on request, so the root is added once.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bluetooth_list_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated layout's own root, which inflate returns because attach is false;
    // with attach true it would have returned the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothListAppsBinding bind(@NonNull View rootView) {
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

      id = R.id.settings_button;
      MaterialButton settingsButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.ad_container;
      LinearLayout adContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The include's root carries R.id.header. It is found here and handed to
      // AppsAdHeaderBinding.bind, which casts it to FrameLayout and throws its own exception
      // naming container if that child is absent.
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      AppsAdHeaderBinding header = AppsAdHeaderBinding.bind(headerView);

      // Checked only after the header binds; if the header binding throws, a missing
      // banner_container goes unreported.
      id = R.id.banner_container;
      LinearLayout bannerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityBluetoothListAppsBinding(
          (LinearLayout) rootView,
          backButton,
          premiumButton,
          settingsButton,
          recyclerView,
          adContainer,
          header,
          bannerContainer);
    }
    // getResourceName gives a package:type/entry name, for example one ending in id/back_button
    // when the back button is absent, and the message is built from it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the view tree of R.layout.activity into one object whose final fields point at the
 * looked-up children, so callers need no findViewById of their own. Both inflate overloads end in
 * bind, which resolves each required id in a fixed order, casts the found view to its field type
 * and passes all of them to the constructor in one call. The header field is a nested binding
 * built from the view found under R.id.header, so its views belong to this same tree. A binding is
 * returned only when every id resolves; otherwise bind throws and no ActivityBinding is made.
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

import databinding.DiscoveryAdHeaderBinding;

/**
 * Holds the views of R.layout.activity, the manual discovery screen, under a LinearLayout root.
 * header is the included banner placeholder (R.layout.discovery_ad_header).
 */
public final class ActivityBinding {
  /**
   * The view handed to bind, cast to LinearLayout; it is public, so callers can read it directly
   * as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton premiumIcon;

  @NonNull
  public final MaterialButton settingsButton;

  @NonNull
  public final LinearLayout statusBackground;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout enabledContainer;

  @NonNull
  public final LinearLayout disabledContainer;

  @NonNull
  public final TextView idleView;

  @NonNull
  public final LinearLayout scanningView;

  /**
   * Declared as a LinearLayout despite its name, matching the cast in bind; changing the element
   * type in the layout means changing this field and that cast together, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout stopButton;

  @NonNull
  public final TextView discoveryStatus;

  @NonNull
  public final RecyclerView deviceRecycler;

  /**
   * Also a LinearLayout rather than a button type, tied to the same kind of cast in bind.
   */
  @NonNull
  public final LinearLayout rescanButton;

  @NonNull
  public final MaterialButton exitButton;

  @NonNull
  public final MaterialButton connectButton;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * Holds a nested binding, not a View; the view it was built from is not kept as a separate field
   * here.
   */
  @NonNull
  public final DiscoveryAdHeaderBinding header;

  @NonNull
  public final LinearLayout adLayout;

  public ActivityBinding(
      @NonNull LinearLayout rootView,
      @NonNull MaterialButton backButton,
      @NonNull MaterialButton premiumIcon,
      @NonNull MaterialButton settingsButton,
      @NonNull LinearLayout statusBackground,
      @NonNull TextView statusText,
      @NonNull TextView subtitleText,
      @NonNull LinearLayout enabledContainer,
      @NonNull LinearLayout disabledContainer,
      @NonNull TextView idleView,
      @NonNull LinearLayout scanningView,
      @NonNull LinearLayout stopButton,
      @NonNull TextView discoveryStatus,
      @NonNull RecyclerView deviceRecycler,
      @NonNull LinearLayout rescanButton,
      @NonNull MaterialButton exitButton,
      @NonNull MaterialButton connectButton,
      @NonNull LinearLayout adContainer,
      @NonNull DiscoveryAdHeaderBinding header,
      @NonNull LinearLayout adLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.premiumIcon = premiumIcon;
    this.settingsButton = settingsButton;
    this.statusBackground = statusBackground;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.enabledContainer = enabledContainer;
    this.disabledContainer = disabledContainer;
    this.idleView = idleView;
    this.scanningView = scanningView;
    this.stopButton = stopButton;
    this.discoveryStatus = discoveryStatus;
    this.deviceRecycler = deviceRecycler;
    this.rescanButton = rescanButton;
    this.exitButton = exitButton;
    this.connectButton = connectButton;
    this.adContainer = adContainer;
    this.header = header;
    this.adLayout = adLayout;
  }

  /**
   * Not an override: this class does not implement ViewBinding, so code typed against that
   * interface cannot take it.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent gives the inflater nothing to build LayoutParams from, so layout_ attributes on
   * the layout's root are dropped until the view is added to a container.
   */
  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying a parent, even without attaching, lets the inflater build LayoutParams of the
   * parent's type from the root's layout attributes, which addView then keeps.
   */
  @NonNull
  public static ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView runs only on request, so the root is added once.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding is separate from inflation, so a tree inflated elsewhere with the same ids can be
    // passed to bind directly.
    return bind(root);
  }

  /**
   * Lookups run in the order of the fields, back_button first and ad_layout last, which decides
   * which id is reported when several are absent. A view found under an id but of another class
   * throws ClassCastException at its cast instead of reaching its null check.
   */
  @NonNull
  public static ActivityBinding bind(@NonNull View rootView) {
    // Looks up every required child; a missing one ends in the exception below.
    int id;
    // id keeps the last id tried, so the exception names the first missing child.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches below the given root, not the root itself, so the root's own id
      // is never matched.
      MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.premium_icon;
      MaterialButton premiumIcon = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.settings_button;
      MaterialButton settingsButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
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

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.enabled_container;
      LinearLayout enabledContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (enabledContainer == null) {
        break missingId;
      }

      id = R.id.disabled_container;
      LinearLayout disabledContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (disabledContainer == null) {
        break missingId;
      }

      id = R.id.idle_view;
      TextView idleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (idleView == null) {
        break missingId;
      }

      id = R.id.scanning_view;
      LinearLayout scanningView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanningView == null) {
        break missingId;
      }

      id = R.id.stop_button;
      LinearLayout stopButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.discovery_status;
      TextView discoveryStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discoveryStatus == null) {
        break missingId;
      }

      id = R.id.device_recycler;
      RecyclerView deviceRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (deviceRecycler == null) {
        break missingId;
      }

      id = R.id.rescan_button;
      LinearLayout rescanButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rescanButton == null) {
        break missingId;
      }

      id = R.id.exit_button;
      MaterialButton exitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.connect_button;
      MaterialButton connectButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      id = R.id.ad_container;
      LinearLayout adContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because the field stores a binding; id stays R.id.header while the
      // nested bind below runs.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Built before ad_layout is checked, so if ad_layout is then missing this nested binding is
      // simply dropped along with the views found so far.
      DiscoveryAdHeaderBinding header = DiscoveryAdHeaderBinding.bind(headerView);

      id = R.id.ad_layout;
      LinearLayout adLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ActivityBinding(
          (LinearLayout) rootView,
          backButton,
          premiumIcon,
          settingsButton,
          statusBackground,
          statusText,
          subtitleText,
          enabledContainer,
          disabledContainer,
          idleView,
          scanningView,
          stopButton,
          discoveryStatus,
          deviceRecycler,
          rescanButton,
          exitButton,
          connectButton,
          adContainer,
          header,
          adLayout);
    }
    // Worked case: with every earlier view present but subtitle_text absent, id equals
    // R.id.subtitle_text at the break, and getResourceName turns it into the full name in
    // package:id/subtitle_text form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException, so code that wants to handle a layout missing a view must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Collects the toolbar views, the home cards of both variant containers, the banner area and four
 * tab groups of R.layout.activity_main into final fields under a FrameLayout root. Its constructor
 * and root field are private, so inflate and bind are the only ways to get an instance, and it
 * implements ViewBinding so it can go wherever only getRoot is needed. Both inflate overloads end
 * in bind, which resolves 32 required ids in declaration order, casts each view and calls the
 * constructor once all are found. bannerShimmer is a nested MainBannerShimmerBinding built from
 * the view under R.id.bannerShimmer. The first missing id stops binding with an exception that
 * names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Views of R.layout.activity_main (MainActivity). The tab fragments live in the layout's
 * nav_host_fragment, which is a fragment tag and so has no field here.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; bind casts it to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A TextView, not a Button, as are btnPremium and btnSettings; bind casts to TextView, so
   * changing the layout element means changing the field and its cast together.
   */
  @NonNull
  public final TextView btnDrawer;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView btnPremium;

  @NonNull
  public final TextView btnSettings;

  /**
   * Plain View with no cast in bind, so any element type under this id binds; only View methods
   * are reachable through it. homeOnlyViewMiddle works the same way.
   */
  @NonNull
  public final View homeOnlyViewStart;

  /**
   * The only toolbar control typed as ImageView; bind casts the btnBluetooth view to it.
   */
  @NonNull
  public final ImageView btnBluetooth;

  @NonNull
  public final View homeOnlyViewMiddle;

  @NonNull
  public final TextView bluetoothStatusText;

  /**
   * Unlike the other two homeOnlyView fields this one is cast to LinearLayout, so the layout must
   * keep a LinearLayout under that id or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout homeOnlyViewEnd;

  @NonNull
  public final TextView findDevicesCard;

  /**
   * Both variant containers and both card sets are required, so bind fails unless the layout
   * carries all of them at once; the Alt cards are separate fields from pairedDevicesCard and
   * manualConnectCard.
   */
  @NonNull
  public final LinearLayout homeLayoutVariantA;

  @NonNull
  public final TextView pairedDevicesCardAlt;

  @NonNull
  public final TextView manualConnectCardAlt;

  @NonNull
  public final LinearLayout homeLayoutVariantB;

  @NonNull
  public final TextView pairedDevicesCard;

  @NonNull
  public final TextView manualConnectCard;

  @NonNull
  public final LinearLayout bannerContainer;

  /**
   * A nested binding, not a View; the view it was built from is not stored as its own field.
   */
  @NonNull
  public final MainBannerShimmerBinding bannerShimmer;

  /**
   * Typed FrameLayout, so bind casts the bannerAdFrame view to FrameLayout and the layout element
   * must stay one.
   */
  @NonNull
  public final FrameLayout bannerAdFrame;

  /**
   * Each tab is three separate required ids (container, icon, label) rather than a nested binding,
   * so adding a tab means a new field trio, new constructor parameters and new lookups in bind.
   */
  @NonNull
  public final LinearLayout tabHome;

  @NonNull
  public final ImageView iconHome;

  @NonNull
  public final TextView labelHome;

  @NonNull
  public final LinearLayout tabEvents;

  @NonNull
  public final ImageView iconEvents;

  @NonNull
  public final TextView labelEvents;

  @NonNull
  public final LinearLayout tabControls;

  @NonNull
  public final ImageView iconControls;

  @NonNull
  public final TextView labelControls;

  @NonNull
  public final LinearLayout tabAdvanced;

  @NonNull
  public final ImageView iconAdvanced;

  @NonNull
  public final TextView labelAdvanced;

  /**
   * Plain View, looked up last in bind, so it is the id reported when it alone is missing.
   */
  @NonNull
  public final View exitOverlay;

  /**
   * Only bind calls this. Parameter order must match bind's argument list exactly; many neighbours
   * share a type, such as the TextView cards, so a swap still compiles and binds the wrong view to
   * a field.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnDrawer,
      @NonNull TextView toolbarTitle,
      @NonNull TextView btnPremium,
      @NonNull TextView btnSettings,
      @NonNull View homeOnlyViewStart,
      @NonNull ImageView btnBluetooth,
      @NonNull View homeOnlyViewMiddle,
      @NonNull TextView bluetoothStatusText,
      @NonNull LinearLayout homeOnlyViewEnd,
      @NonNull TextView findDevicesCard,
      @NonNull LinearLayout homeLayoutVariantA,
      @NonNull TextView pairedDevicesCardAlt,
      @NonNull TextView manualConnectCardAlt,
      @NonNull LinearLayout homeLayoutVariantB,
      @NonNull TextView pairedDevicesCard,
      @NonNull TextView manualConnectCard,
      @NonNull LinearLayout bannerContainer,
      @NonNull MainBannerShimmerBinding bannerShimmer,
      @NonNull FrameLayout bannerAdFrame,
      @NonNull LinearLayout tabHome,
      @NonNull ImageView iconHome,
      @NonNull TextView labelHome,
      @NonNull LinearLayout tabEvents,
      @NonNull ImageView iconEvents,
      @NonNull TextView labelEvents,
      @NonNull LinearLayout tabControls,
      @NonNull ImageView iconControls,
      @NonNull TextView labelControls,
      @NonNull LinearLayout tabAdvanced,
      @NonNull ImageView iconAdvanced,
      @NonNull TextView labelAdvanced,
      @NonNull View exitOverlay) {
    this.rootView = rootView;
    this.btnDrawer = btnDrawer;
    this.toolbarTitle = toolbarTitle;
    this.btnPremium = btnPremium;
    this.btnSettings = btnSettings;
    this.homeOnlyViewStart = homeOnlyViewStart;
    this.btnBluetooth = btnBluetooth;
    this.homeOnlyViewMiddle = homeOnlyViewMiddle;
    this.bluetoothStatusText = bluetoothStatusText;
    this.homeOnlyViewEnd = homeOnlyViewEnd;
    this.findDevicesCard = findDevicesCard;
    this.homeLayoutVariantA = homeLayoutVariantA;
    this.pairedDevicesCardAlt = pairedDevicesCardAlt;
    this.manualConnectCardAlt = manualConnectCardAlt;
    this.homeLayoutVariantB = homeLayoutVariantB;
    this.pairedDevicesCard = pairedDevicesCard;
    this.manualConnectCard = manualConnectCard;
    this.bannerContainer = bannerContainer;
    this.bannerShimmer = bannerShimmer;
    this.bannerAdFrame = bannerAdFrame;
    this.tabHome = tabHome;
    this.iconHome = iconHome;
    this.labelHome = labelHome;
    this.tabEvents = tabEvents;
    this.iconEvents = iconEvents;
    this.labelEvents = labelEvents;
    this.tabControls = tabControls;
    this.iconControls = iconControls;
    this.labelControls = labelControls;
    this.tabAdvanced = tabAdvanced;
    this.iconAdvanced = iconAdvanced;
    this.labelAdvanced = labelAdvanced;
    this.exitOverlay = exitOverlay;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower FrameLayout return type, which Java allows as
   * a covariant override.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent leaves the inflater nothing to build LayoutParams from, so layout_ attributes on
   * the root of activity_main are dropped until the view is added to a container.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used to build LayoutParams even when not attaching; with attachToParent true, a null
   * parent makes parent.addView throw NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the root is added below only on request, so it is never
    // added twice.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind that outside callers use, so a freshly inflated tree and a supplied one pass
    // the same checks.
    return bind(root);
  }

  /**
   * A view found under an id but of another class throws ClassCastException at its cast before its
   * null check; the labelled block below returns only after every id resolves.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // break missingId jumps past the return to the exception. The label and the String declared
    // after the block share a name, which Java allows because labels and variables are separate
    // namespaces.
    missingId: {
      id = R.id.btnDrawer;
      // findChildViewById searches below rootView, not rootView itself, so the root's own id never
      // matches.
      TextView btnDrawer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDrawer == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.btnPremium;
      TextView btnPremium = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      TextView btnSettings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.homeOnlyViewStart;
      // No cast: any View subclass is accepted under this id.
      View homeOnlyViewStart = ViewBindings.findChildViewById(rootView, id);
      if (homeOnlyViewStart == null) {
        break missingId;
      }

      id = R.id.btnBluetooth;
      ImageView btnBluetooth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBluetooth == null) {
        break missingId;
      }

      id = R.id.homeOnlyViewMiddle;
      View homeOnlyViewMiddle = ViewBindings.findChildViewById(rootView, id);
      if (homeOnlyViewMiddle == null) {
        break missingId;
      }

      id = R.id.bluetoothStatusText;
      TextView bluetoothStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bluetoothStatusText == null) {
        break missingId;
      }

      id = R.id.homeOnlyViewEnd;
      LinearLayout homeOnlyViewEnd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeOnlyViewEnd == null) {
        break missingId;
      }

      id = R.id.findDevicesCard;
      TextView findDevicesCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (findDevicesCard == null) {
        break missingId;
      }

      id = R.id.homeLayoutVariantA;
      LinearLayout homeLayoutVariantA = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeLayoutVariantA == null) {
        break missingId;
      }

      id = R.id.pairedDevicesCardAlt;
      TextView pairedDevicesCardAlt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pairedDevicesCardAlt == null) {
        break missingId;
      }

      id = R.id.manualConnectCardAlt;
      TextView manualConnectCardAlt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (manualConnectCardAlt == null) {
        break missingId;
      }

      id = R.id.homeLayoutVariantB;
      LinearLayout homeLayoutVariantB = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeLayoutVariantB == null) {
        break missingId;
      }

      id = R.id.pairedDevicesCard;
      TextView pairedDevicesCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pairedDevicesCard == null) {
        break missingId;
      }

      id = R.id.manualConnectCard;
      TextView manualConnectCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (manualConnectCard == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      LinearLayout bannerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bannerShimmer;
      // Fetched as a plain View because the field holds a binding; id still equals
      // R.id.bannerShimmer while the nested bind below runs.
      View bannerShimmerRoot = ViewBindings.findChildViewById(rootView, id);
      if (bannerShimmerRoot == null) {
        break missingId;
      }
      // Built before bannerAdFrame and the tab views are checked, so it is dropped if any of those
      // is missing.
      MainBannerShimmerBinding bannerShimmer = MainBannerShimmerBinding.bind(bannerShimmerRoot);

      id = R.id.bannerAdFrame;
      FrameLayout bannerAdFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerAdFrame == null) {
        break missingId;
      }

      id = R.id.tabHome;
      LinearLayout tabHome = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.iconHome;
      ImageView iconHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconHome == null) {
        break missingId;
      }

      id = R.id.labelHome;
      TextView labelHome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelHome == null) {
        break missingId;
      }

      id = R.id.tabEvents;
      LinearLayout tabEvents = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabEvents == null) {
        break missingId;
      }

      id = R.id.iconEvents;
      ImageView iconEvents = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconEvents == null) {
        break missingId;
      }

      id = R.id.labelEvents;
      TextView labelEvents = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelEvents == null) {
        break missingId;
      }

      id = R.id.tabControls;
      LinearLayout tabControls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabControls == null) {
        break missingId;
      }

      id = R.id.iconControls;
      ImageView iconControls = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconControls == null) {
        break missingId;
      }

      id = R.id.labelControls;
      TextView labelControls = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelControls == null) {
        break missingId;
      }

      id = R.id.tabAdvanced;
      LinearLayout tabAdvanced = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabAdvanced == null) {
        break missingId;
      }

      id = R.id.iconAdvanced;
      ImageView iconAdvanced = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconAdvanced == null) {
        break missingId;
      }

      id = R.id.labelAdvanced;
      TextView labelAdvanced = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelAdvanced == null) {
        break missingId;
      }

      id = R.id.exitOverlay;
      View exitOverlay = ViewBindings.findChildViewById(rootView, id);
      if (exitOverlay == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if bind was given a root of
      // another class, even after all children were found.
      return new ActivityMainBinding((FrameLayout) rootView,
          btnDrawer,
          toolbarTitle,
          btnPremium,
          btnSettings,
          homeOnlyViewStart,
          btnBluetooth,
          homeOnlyViewMiddle,
          bluetoothStatusText,
          homeOnlyViewEnd,
          findDevicesCard,
          homeLayoutVariantA,
          pairedDevicesCardAlt,
          manualConnectCardAlt,
          homeLayoutVariantB,
          pairedDevicesCard,
          manualConnectCard,
          bannerContainer,
          bannerShimmer,
          bannerAdFrame,
          tabHome,
          iconHome,
          labelHome,
          tabEvents,
          iconEvents,
          labelEvents,
          tabControls,
          iconControls,
          labelControls,
          tabAdvanced,
          iconAdvanced,
          labelAdvanced,
          exitOverlay);
    }
    // Worked case: with every earlier view present but labelEvents absent, id holds
    // R.id.labelEvents at the break and getResourceName returns its full name in
    // package:id/labelEvents form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type callers see for a layout missing a required view, so
    // handlers must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

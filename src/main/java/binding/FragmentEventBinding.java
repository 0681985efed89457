/*
 * Gives the event screen typed access to its five toggles and its native ad slot in one inflated
 * fragment_event tree. inflate creates the tree and calls bind. bind looks up each child by id in
 * declaration order, binds the included ad card through CardBinding, and throws
 * NullPointerException at the first id it cannot find. A binding object is never built with a
 * missing view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;
import com.kyleduo.switchbutton.SwitchButton;

import ui.binding.CardBinding;

/**
 * Views of R.layout.fragment_event (EventFragment).
 */
public final class FragmentEventBinding implements ViewBinding {
  /**
   * This is the root of the layout, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * There are five SwitchButton toggles, and bind requires every one of them.
   */
  @NonNull
  public final SwitchButton btOnSwitch;

  @NonNull
  public final SwitchButton screenOnSwitch;

  @NonNull
  public final SwitchButton controlOnSwitch;

  @NonNull
  public final SwitchButton deviceDisconnectedSwitch;

  @NonNull
  public final SwitchButton deviceConnectedSwitch;

  @NonNull
  public final FrameLayout nativeAdContainer;

  /**
   * This is the card's own binding, built from the included view that bind finds under
   * R.id.nativeAdLayout.
   */
  @NonNull
  public final CardBinding nativeAdLayout;

  /**
   * The constructor is reachable only from bind, after every lookup has returned a view.
   */
  private FragmentEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchButton btOnSwitch,
      @NonNull SwitchButton screenOnSwitch,
      @NonNull SwitchButton controlOnSwitch,
      @NonNull SwitchButton deviceDisconnectedSwitch,
      @NonNull SwitchButton deviceConnectedSwitch,
      @NonNull FrameLayout nativeAdContainer,
      @NonNull CardBinding nativeAdLayout) {
    this.rootView = rootView;
    this.btOnSwitch = btOnSwitch;
    this.screenOnSwitch = screenOnSwitch;
    this.controlOnSwitch = controlOnSwitch;
    this.deviceDisconnectedSwitch = deviceDisconnectedSwitch;
    this.deviceConnectedSwitch = deviceConnectedSwitch;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeAdLayout = nativeAdLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes stay unresolved until a caller adds the
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachToParent true adds it afterwards, and
    // that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any view holding these ids, but the root itself must be a ConstraintLayout for
   * the cast below.
   */
  @NonNull
  public static FragmentEventBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Each break leaves this block before the return and ends at the throw.
    missingId: {
      id = R.id.btOnSwitch;
      SwitchButton btOnSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (btOnSwitch == null) {
        break missingId;
      }

      id = R.id.screenOnSwitch;
      SwitchButton screenOnSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (screenOnSwitch == null) {
        break missingId;
      }

      id = R.id.controlOnSwitch;
      SwitchButton controlOnSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (controlOnSwitch == null) {
        break missingId;
      }

      id = R.id.deviceDisconnectedSwitch;
      SwitchButton deviceDisconnectedSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (deviceDisconnectedSwitch == null) {
        break missingId;
      }

      id = R.id.deviceConnectedSwitch;
      SwitchButton deviceConnectedSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (deviceConnectedSwitch == null) {
        break missingId;
      }

      id = R.id.nativeAdContainer;
      FrameLayout nativeAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }

      id = R.id.nativeAdLayout;
      View nativeAdLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayoutRoot == null) {
        break missingId;
      }
      CardBinding nativeAdLayout = CardBinding.bind(nativeAdLayoutRoot);

      // The root cast happens only once all seven lookups have succeeded.
      return new FragmentEventBinding((ConstraintLayout) rootView,
          btOnSwitch,
          screenOnSwitch,
          controlOnSwitch,
          deviceDisconnectedSwitch,
          deviceConnectedSwitch,
          nativeAdContainer,
          nativeAdLayout);
    }
    // If deviceConnectedSwitch is the first missing view, id still holds
    // R.id.deviceConnectedSwitch, and the message ends in id/deviceConnectedSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

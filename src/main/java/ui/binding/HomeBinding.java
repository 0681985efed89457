/*
 * Wraps the inflated home layout: inflate builds the view tree and passes its root to bind, which
 * resolves six required children by id into final fields or throws. The constructor is private, so
 * bind is the only way to get an instance and every public field is a resolved view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Views of R.layout.home (HomeFragment).
 */
public final class HomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, the accessor the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bluetoothLogsButton;

  @NonNull
  public final TextView pairedDevicesButton;

  @NonNull
  public final TextView profilesButton;

  /**
   * The three switches are the library SwitchButton rather than a platform switch, so the layout
   * must declare that exact class or the cast in bind fails.
   */
  @NonNull
  public final SwitchButton unlockFeatureSwitch;

  @NonNull
  public final SwitchButton allDevicesSwitch;

  @NonNull
  public final SwitchButton restartAutoConnectSwitch;

  private HomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bluetoothLogsButton,
      @NonNull TextView pairedDevicesButton,
      @NonNull TextView profilesButton,
      @NonNull SwitchButton unlockFeatureSwitch,
      @NonNull SwitchButton allDevicesSwitch,
      @NonNull SwitchButton restartAutoConnectSwitch) {
    this.rootView = rootView;
    this.bluetoothLogsButton = bluetoothLogsButton;
    this.pairedDevicesButton = pairedDevicesButton;
    this.profilesButton = profilesButton;
    this.unlockFeatureSwitch = unlockFeatureSwitch;
    this.allDevicesSwitch = allDevicesSwitch;
    this.restartAutoConnectSwitch = restartAutoConnectSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false stops it from
    // attaching; addView below attaches only on request, so the root is added at most once. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception names the first one missing.
    int id;
    // Success returns from inside this labeled block, so the code after it runs only when a lookup
    // has broken out.
    missingId: {
      id = R.id.bluetoothLogsButton;
      // findChildViewById searches below the root, not the root itself; a view with this id but
      // another class fails with ClassCastException here instead of the missing-view exception.
      TextView bluetoothLogsButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bluetoothLogsButton == null) {
        break missingId;
      }

      id = R.id.pairedDevicesButton;
      TextView pairedDevicesButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pairedDevicesButton == null) {
        break missingId;
      }

      id = R.id.profilesButton;
      TextView profilesButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profilesButton == null) {
        break missingId;
      }

      id = R.id.unlockFeatureSwitch;
      SwitchButton unlockFeatureSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (unlockFeatureSwitch == null) {
        break missingId;
      }

      id = R.id.allDevicesSwitch;
      SwitchButton allDevicesSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (allDevicesSwitch == null) {
        break missingId;
      }

      id = R.id.restartAutoConnectSwitch;
      SwitchButton restartAutoConnectSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (restartAutoConnectSwitch == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind gets a view other than the inflated
      // ConstraintLayout root.
      return new HomeBinding((ConstraintLayout) rootView,
          bluetoothLogsButton,
          pairedDevicesButton,
          profilesButton,
          unlockFeatureSwitch,
          allDevicesSwitch,
          restartAutoConnectSwitch);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing
    // allDevicesSwitch gives a message ending in id/allDevicesSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

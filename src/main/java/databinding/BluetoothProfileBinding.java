/*
 * Gives typed, final references to the views of the Bluetooth profile layout: a back button, six
 * SwitchButton toggles from the kyleduo switch library, and a native ad area. inflate builds the
 * tree and passes its root to bind, the only place that checks the views exist. bind tries the ids
 * in field order below the root and throws at the first one that is absent. Its last lookup feeds
 * the include root to CardBinding.bind, which builds the nested holder.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;
import com.google.android.material.button.MaterialButton;
import com.kyleduo.switchbutton.SwitchButton;

import ui.binding.CardBinding;

/**
 * Holds the views of R.layout.bluetooth_profile under a LinearLayout root: the six profile
 * switches and the included small native ad slot (R.layout.card).
 */
public final class BluetoothProfileBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  /**
   * Each switch field maps to one id with the same snake_case name, for example mediaAudioSwitch
   * to media_audio_switch. Keep the layout id and this lookup in step.
   */
  @NonNull
  public final SwitchButton mediaAudioSwitch;

  @NonNull
  public final SwitchButton callAudioSwitch;

  @NonNull
  public final SwitchButton healthSwitch;

  @NonNull
  public final SwitchButton inputDevicesSwitch;

  @NonNull
  public final SwitchButton networkingSwitch;

  @NonNull
  public final SwitchButton phoneBookSwitch;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final CardBinding nativeAdContainer;

  /**
   * Assigns the views without checks; calling it directly skips bind's guarantee that the views
   * exist and share one root.
   */
  public BluetoothProfileBinding(
      @NonNull LinearLayout rootView,
      @NonNull MaterialButton backButton,
      @NonNull SwitchButton mediaAudioSwitch,
      @NonNull SwitchButton callAudioSwitch,
      @NonNull SwitchButton healthSwitch,
      @NonNull SwitchButton inputDevicesSwitch,
      @NonNull SwitchButton networkingSwitch,
      @NonNull SwitchButton phoneBookSwitch,
      @NonNull LinearLayout adContainer,
      @NonNull CardBinding nativeAdContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.mediaAudioSwitch = mediaAudioSwitch;
    this.callAudioSwitch = callAudioSwitch;
    this.healthSwitch = healthSwitch;
    this.inputDevicesSwitch = inputDevicesSwitch;
    this.networkingSwitch = networkingSwitch;
    this.phoneBookSwitch = phoneBookSwitch;
    this.adContainer = adContainer;
    this.nativeAdContainer = nativeAdContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the XML root's layout attributes have no container to form LayoutParams
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView runs only on request, so the root is added once.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bluetooth_profile, parent, false);
    // addView runs before bind, so if bind then throws, the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothProfileBinding bind(@NonNull View rootView) {
    // Looks up every required child; a missing one ends in the exception below.
    int id;
    // id keeps the last id tried, so the exception names the first missing child.
    missingId: {
      // The order of these blocks sets which id is reported. If both health_switch and
      // phone_book_switch are absent, the message names health_switch.
      id = R.id.back_button;
      MaterialButton backButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.media_audio_switch;
      // A view found with this id but of another class throws ClassCastException at the cast
      // rather than taking the missing-id branch.
      SwitchButton mediaAudioSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (mediaAudioSwitch == null) {
        break missingId;
      }

      id = R.id.call_audio_switch;
      SwitchButton callAudioSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (callAudioSwitch == null) {
        break missingId;
      }

      id = R.id.health_switch;
      SwitchButton healthSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (healthSwitch == null) {
        break missingId;
      }

      id = R.id.input_devices_switch;
      SwitchButton inputDevicesSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (inputDevicesSwitch == null) {
        break missingId;
      }

      id = R.id.networking_switch;
      SwitchButton networkingSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (networkingSwitch == null) {
        break missingId;
      }

      id = R.id.phone_book_switch;
      SwitchButton phoneBookSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (phoneBookSwitch == null) {
        break missingId;
      }

      id = R.id.ad_container;
      LinearLayout adContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Found only as a plain View; its concrete type is left to CardBinding.bind.
      id = R.id.native_ad_container;
      View nativeAdContainerView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainerView == null) {
        break missingId;
      }
      CardBinding nativeAdContainer = CardBinding.bind(nativeAdContainerView);

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new BluetoothProfileBinding(
          (LinearLayout) rootView,
          backButton,
          mediaAudioSwitch,
          callAudioSwitch,
          healthSwitch,
          inputDevicesSwitch,
          networkingSwitch,
          phoneBookSwitch,
          adContainer,
          nativeAdContainer);
    }
    // getResourceName gives the full package:type/name string of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses the same NullPointerException message format as the app's other binding classes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

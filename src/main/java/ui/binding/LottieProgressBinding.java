/*
 * Binds the lottie_progress layout to typed fields: an action button, a ProgressBar, a Lottie
 * animation view, a title and a message TextView, and the root ConstraintLayout. Either inflate
 * overload leads to bind(). bind() fetches each child in turn and builds the holder, or throws on
 * the first ID it cannot find. The root is stored twice, as rootView and as container, so both
 * fields refer to one object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bluetooth.device.autoconnect.finder.R;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class LottieProgressBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Refers to the same object as rootView; bind() does not look this up separately.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  public LottieProgressBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
      @NonNull ProgressBar progressBar, @NonNull LottieAnimationView animationView,
      @NonNull ConstraintLayout container, @NonNull TextView titleText,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.button = button;
    this.progressBar = progressBar;
    this.animationView = animationView;
    this.container = container;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root exists before bind() runs; it is added to parent
    // below only on request.
    View root = inflater.inflate(R.layout.lottie_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieProgressBinding bind(@NonNull View rootView) {
    // Looks up every required child; a missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.action_button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The container is the root itself, not a child found by ID, so it can never be reported
      // missing. A root that is not a ConstraintLayout throws ClassCastException here, before the
      // two TextViews are looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progress_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.progress_message;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // container is passed twice, once as the root and once as the container field, so getRoot()
      // and container return the same view.
      return new LottieProgressBinding(container, button, progressBar,
          animationView, container, titleText, messageText);
    }
    // id names the failed lookup; for example, a missing progress_title gives a message ending in
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the settings screen's views. inflate builds R.layout.activity_setting and hands its root
 * to bind, which looks up, in a fixed order, the back row, nine setting rows, the ad container and
 * the included native ad slot. The included slot is bound by SettingNativeAdBinding, and its
 * result is kept as a nested binding. bind throws at the first missing view, so an instance it
 * returns has all fields set, and the final fields keep those views for the binding's life.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bluetooth.device.autoconnect.finder.R;

import ui.binding.SettingNativeAdBinding;

/**
 * Holds the views of R.layout.activity_setting under a LinearLayout root: one clickable row per
 * setting, and includedAdSetting, the included small native ad slot (R.layout.setting_native_ad).
 */
public final class ActivitySettingBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Every row field, the back row included, is a LinearLayout; the casts in bind require that type
   * in the layout, or a ClassCastException follows.
   */
  @NonNull
  public final LinearLayout backBtnLayout;

  @NonNull
  public final LinearLayout mbtLangLayout;

  @NonNull
  public final LinearLayout mbtCheckUpdateLayout;

  @NonNull
  public final LinearLayout mbtFeedbackLayout;

  @NonNull
  public final LinearLayout mbtPrivacyLayout;

  @NonNull
  public final LinearLayout mbtRate;

  @NonNull
  public final LinearLayout mbtShare;

  @NonNull
  public final LinearLayout mbtAppMore;

  @NonNull
  public final LinearLayout mbtUserGuideLayout;

  @NonNull
  public final LinearLayout mbtUpgradePro;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * includedAdSetting holds a nested binding, not a view; it is built from the view found under
   * R.id.included_ad_setting.
   */
  @NonNull
  public final SettingNativeAdBinding includedAdSetting;

  /**
   * Public and unchecked: building an instance here skips the lookups, so the validity of the
   * fields then depends on the caller.
   */
  public ActivitySettingBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout backBtnLayout,
      @NonNull LinearLayout mbtLangLayout,
      @NonNull LinearLayout mbtCheckUpdateLayout,
      @NonNull LinearLayout mbtFeedbackLayout,
      @NonNull LinearLayout mbtPrivacyLayout,
      @NonNull LinearLayout mbtRate,
      @NonNull LinearLayout mbtShare,
      @NonNull LinearLayout mbtAppMore,
      @NonNull LinearLayout mbtUserGuideLayout,
      @NonNull LinearLayout mbtUpgradePro,
      @NonNull LinearLayout adContainer,
      @NonNull SettingNativeAdBinding includedAdSetting) {
    this.rootView = rootView;
    this.backBtnLayout = backBtnLayout;
    this.mbtLangLayout = mbtLangLayout;
    this.mbtCheckUpdateLayout = mbtCheckUpdateLayout;
    this.mbtFeedbackLayout = mbtFeedbackLayout;
    this.mbtPrivacyLayout = mbtPrivacyLayout;
    this.mbtRate = mbtRate;
    this.mbtShare = mbtShare;
    this.mbtAppMore = mbtAppMore;
    this.mbtUserGuideLayout = mbtUserGuideLayout;
    this.mbtUpgradePro = mbtUpgradePro;
    this.adContainer = adContainer;
    this.includedAdSetting = includedAdSetting;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and no attach, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView runs only on request, so the root is added once.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the layout's own root because attach was false; with true, inflate would have
    // handed back the parent instead.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Looks up every required child; a missing one ends in the exception below.
    int id;
    // id keeps the last id tried, so the exception names the first missing child.
    missingId: {
      // Lookups run top to bottom; if two rows are missing, only the first in this order is named
      // in the exception.
      id = R.id.back_btn_layout;
      LinearLayout backBtnLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (backBtnLayout == null) {
        break missingId;
      }

      id = R.id.mbt_lang_layout;
      LinearLayout mbtLangLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mbtLangLayout == null) {
        break missingId;
      }

      id = R.id.mbt_check_update_layout;
      LinearLayout mbtCheckUpdateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mbtCheckUpdateLayout == null) {
        break missingId;
      }

      id = R.id.mbt_feedback_layout;
      LinearLayout mbtFeedbackLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mbtFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.mbt_privacy_layout;
      LinearLayout mbtPrivacyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mbtPrivacyLayout == null) {
        break missingId;
      }

      id = R.id.mbt_rate;
      LinearLayout mbtRate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mbtRate == null) {
        break missingId;
      }

      id = R.id.mbt_share;
      LinearLayout mbtShare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mbtShare == null) {
        break missingId;
      }

      id = R.id.mbt_app_more;
      LinearLayout mbtAppMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mbtAppMore == null) {
        break missingId;
      }

      id = R.id.mbt_user_guide_layout;
      LinearLayout mbtUserGuideLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mbtUserGuideLayout == null) {
        break missingId;
      }

      id = R.id.mbt_upgrade_pro;
      LinearLayout mbtUpgradePro = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mbtUpgradePro == null) {
        break missingId;
      }

      // The same id name serves the apps list screen, but the lookup searches only this root, so
      // the two layouts do not interfere.
      id = R.id.ad_container;
      LinearLayout adContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The include's root carries R.id.included_ad_setting, so that view is found here and passed
      // whole to SettingNativeAdBinding.bind, which runs before the constructor.
      id = R.id.included_ad_setting;
      View includedAdSettingView = ViewBindings.findChildViewById(rootView, id);
      if (includedAdSettingView == null) {
        break missingId;
      }
      // Any exception from SettingNativeAdBinding.bind propagates out of this method unchanged,
      // since nothing here catches it.
      SettingNativeAdBinding includedAdSetting = SettingNativeAdBinding.bind(includedAdSettingView);

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ActivitySettingBinding(
          (LinearLayout) rootView,
          backBtnLayout,
          mbtLangLayout,
          mbtCheckUpdateLayout,
          mbtFeedbackLayout,
          mbtPrivacyLayout,
          mbtRate,
          mbtShare,
          mbtAppMore,
          mbtUserGuideLayout,
          mbtUpgradePro,
          adContainer,
          includedAdSetting);
    }
    // Reached only through a break, so id is the first absent view; a missing privacy row, for
    // example, gives a name ending id/mbt_privacy_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never receive a half-bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Copies string resource ids from R into named static fields when the class is first initialized.
 * They cover ad unit ids, permission messages, Bluetooth status text, billing text and error text.
 * Several names share one id, so code may read the same string under different names.
 */
package resources;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * String ids under the names the code reads, from the app's R.
 */
public abstract class AppStrings {
    /**
     * The paired-devices interstitial and the general interstitial read different string ids.
     */
    public static int pairedDevicesInterstitialAdId = R.string.paired_devices_interstitial_ad_id;
    public static int interstitialAdUnitId = R.string.interstitial_ad_id;
    /**
     * permissionRationaleMessage, permissionRationale and permission_rationale all hold
     * R.string.permission_rationale; reassigning one of these non-final fields leaves the other
     * two unchanged.
     */
    public static int permissionRationaleMessage = R.string.permission_rationale;
    public static int permissionDeniedMessage = R.string.permission_denied;
    public static int permissionRationale = R.string.permission_rationale;
    public static int permission_rationale = R.string.permission_rationale;
    public static int bluetoothPermissionMessage = R.string.bt_bluetooth_permission_message;
    public static int bluetooth_on = R.string.bluetooth_on;
    public static int bluetooth_off = R.string.bluetooth_off;
    /**
     * permission_denied_message repeats permissionDeniedMessage; both hold
     * R.string.permission_denied.
     */
    public static int permission_denied_message = R.string.permission_denied;
    public static int noSelectionMessage = R.string.bt_no_selection_message;
    /**
     * bannerAdUnitId and collapsibleBannerId both hold R.string.collapsible_banner_ad_id, just as
     * nativeAdId and nativeAdUnitId below both hold R.string.native_ad_unit_id.
     */
    public static int bannerAdUnitId = R.string.collapsible_banner_ad_id;
    public static int actionLabel = R.string.startup_action_label;
    public static int billingUnavailable = R.string.billing_unavailable;
    public static int collapsibleBannerId = R.string.collapsible_banner_ad_id;
    public static int emailSubject = R.string.email_subject;
    public static int errorMessage = R.string.startup_error_message;
    public static int errorTitle = R.string.startup_error_title;
    public static int interstitial_default_id = R.string.interstitial_default_id;
    public static int interstitial_full_screen_id = R.string.interstitial_full_screen_id;
    public static int loading_ad = R.string.loading_ad;
    public static int nativeAdId = R.string.native_ad_unit_id;
    public static int nativeAdUnitId = R.string.native_ad_unit_id;
    public static int notificationPermissionReason = R.string.notification_permission_reason;
    public static int openApp_admobID = R.string.openApp_admobID;
    public static int priceFormat = R.string.startup_price_format;
    public static int purchaseFailed = R.string.purchase_failed;
    public static int shareChooserTitle = R.string.share_chooser_title;
    public static int versionPrefix = R.string.version_prefix;
}

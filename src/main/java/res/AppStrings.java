/*
 * Exposes string resource ids as static fields so callers can read them through this class,
 * sometimes under two names for one resource. Several pairs share a resource: collapsibleBannerId
 * with collapsible_banner_ad_id, permissionDeniedMessage with permission_denied, bluetoothOn and
 * bluetoothOff with their snake_case twins, and interstitialAdUnitId with interstitial_ad_id.
 */
package res;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * String ids under the names the code reads, from the app's R.
 */
public abstract class AppStrings {
    /**
     * The fields are static but not final, so each holds the R value copied when the class loads
     * and could be reassigned. Changing one alias does not change its twin.
     */
    public static int interstitial_ad_id = R.string.interstitial_ad_id;
    public static int interstitial_default_id = R.string.interstitial_default_id;
    public static int paired_devices_interstitial_ad_id = R.string.paired_devices_interstitial_ad_id;
    public static int collapsible_banner_ad_id = R.string.collapsible_banner_ad_id;
    public static int title_home = R.string.title_home;
    public static int title_events = R.string.title_events;
    public static int title_controls = R.string.title_controls;
    public static int title_advanced = R.string.title_advanced;
    public static int bluetooth_on = R.string.bluetooth_on;
    public static int bluetooth_off = R.string.bluetooth_off;
    public static int permission_rationale = R.string.permission_rationale;
    public static int permission_denied = R.string.permission_denied;
    public static int phone_state_permission = R.string.phone_state_permission;
    public static int device_doesnot_support_the_feature = R.string.device_doesnot_support_the_feature;
    /**
     * Alias of collapsible_banner_ad_id above; both resolve to the same string.
     */
    public static int collapsibleBannerId = R.string.collapsible_banner_ad_id;
    public static int permissionDeniedMessage = R.string.permission_denied;
    public static int permissionError = R.string.bt_permission_error;
    public static int bluetoothOn = R.string.bluetooth_on;
    public static int bluetoothOff = R.string.bluetooth_off;
    public static int deviceNotSelected = R.string.bt_device_not_selected;
    public static int headphoneTitle = R.string.bt_headphone_title;
    public static int headphoneSubtitle = R.string.bt_headphone_subtitle;
    public static int speakerTitle = R.string.bt_speaker_title;
    public static int speakerSubtitle = R.string.bt_speaker_subtitle;
    public static int carSystemTitle = R.string.bt_car_system_title;
    public static int carSystemSubtitle = R.string.bt_car_system_subtitle;
    public static int smartwatchTitle = R.string.bt_smartwatch_title;
    public static int smartwatchSubtitle = R.string.bt_smartwatch_subtitle;
    public static int noLogsFound = R.string.bt_no_logs_found;
    public static int interstitialAdUnitId = R.string.interstitial_ad_id;
    /**
     * onboardingAdUnitId and smallNativeAdUnitId point at onb_ad and onb_small_native_ad, ids
     * whose names differ from the field names.
     */
    public static int onboardingAdUnitId = R.string.onb_ad;
    public static int smallNativeAdUnitId = R.string.onb_small_native_ad;
    public static int small_native_ad_one_unit_id = R.string.small_native_ad_one_unit_id;
    public static int small_native_ad_two_unit_id = R.string.small_native_ad_two_unit_id;
}

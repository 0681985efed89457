package app.resources;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * String ids under the names the code reads, from the app's R.
 */
public abstract class AppStrings {
    public static int errorTitle = R.string.bt_feedback_error_title;
    public static int errorMessage = R.string.bt_feedback_error_message;
    public static int nativeAdUnitId = R.string.native_ad_unit_id;
}

package resources;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Layout ids under the names the code reads, from the app's R.
 */
public abstract class LayoutIds {
    public static int dialogDeviceTimeOut = R.layout.dialog_device_time_out;
    public static int dialogOngoingConnect = R.layout.dialog_ongoing_connect;
    public static int dialogRestartCount = R.layout.dialog_restart_count;
    public static int dialogRetryAfter = R.layout.dialog_retry_after;
    public static int dialogDeviceIcons = R.layout.dialog_device_icons;
    public static int activity_ad_loading = R.layout.activity_ad_loading;
}

/*
 * Re-exports seven string resource IDs from the app's generated R class as static int fields, so
 * code in the permissions package can load these texts without importing R.
 */
package permissions;

import com.bluetooth.device.autoconnect.finder.R;

public abstract class StringIds {
    public static int permissionx_access_background_location = R.string.permissionx_access_background_location;
    public static int permissionx_body_sensor_background = R.string.permissionx_body_sensor_background;
    public static int permissionx_manage_external_storage = R.string.permissionx_manage_external_storage;
    public static int permissionx_post_notification = R.string.permissionx_post_notification;
    public static int permissionx_request_install_packages = R.string.permissionx_request_install_packages;
    public static int permissionx_system_alert_window = R.string.permissionx_system_alert_window;
    public static int permissionx_write_settings = R.string.permissionx_write_settings;
}

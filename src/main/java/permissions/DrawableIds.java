/*
 * Re-exports four drawable resource IDs from the app's generated R class as static int fields, so
 * the permissions package can reference them directly.
 */
package permissions;

import com.bluetooth.device.autoconnect.finder.R;

public abstract class DrawableIds {
    public static int permissionx_ic_alert = R.drawable.permissionx_ic_alert;
    public static int permissionx_ic_install = R.drawable.permissionx_ic_install;
    public static int permissionx_ic_notification = R.drawable.permissionx_ic_notification;
    public static int permissionx_ic_setting = R.drawable.permissionx_ic_setting;
}

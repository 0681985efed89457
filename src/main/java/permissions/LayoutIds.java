/*
 * Re-exports two layout resource IDs from the app's R class as static int fields.
 */
package permissions;

import com.bluetooth.device.autoconnect.finder.R;

public abstract class LayoutIds {
   public static int permissionx_default_dialog_layout = R.layout.permissionx_default_dialog_layout;
   public static int permissionx_permission_item = R.layout.permissionx_permission_item;
}

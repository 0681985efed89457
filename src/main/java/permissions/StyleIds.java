/*
 * Re-exports one dialog style resource ID from the app's R class.
 */
package permissions;

import com.bluetooth.device.autoconnect.finder.R;

public abstract class StyleIds {
    public static int PermissionXDefaultDialog = R.style.PermissionXDefaultDialog;
}

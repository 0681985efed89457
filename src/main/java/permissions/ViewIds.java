/*
 * Re-exports eight view IDs from the app's R class as static int fields, so the permissions
 * package can find the message, icon, text, list and button views by ID.
 */
package permissions;

import com.bluetooth.device.autoconnect.finder.R;

public abstract class ViewIds {
    public static int messageText = R.id.messageText;
    public static int negativeBtn = R.id.negativeBtn;
    public static int negativeLayout = R.id.negativeLayout;
    public static int permissionIcon = R.id.permissionIcon;
    public static int permissionText = R.id.permissionText;
    public static int permissionsLayout = R.id.permissionsLayout;
    public static int positiveBtn = R.id.positiveBtn;
    public static int positiveLayout = R.id.positiveLayout;
}

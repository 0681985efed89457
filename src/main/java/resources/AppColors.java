package resources;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Colour ids under the names the code reads, from the app's R.
 */
public abstract class AppColors {
    public static int BLUETOOTH_ON = R.color.bt_status_on;
    public static int BLUETOOTH_OFF = R.color.bt_status_off;
    public static int inactiveTint = R.color.startup_inactive_tint;
    public static int activeTint = R.color.startup_active_tint;
    public static int selectedTint = R.color.startup_selected_tint;
}

package res;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Menu ids under the names the code reads, from the app's R.
 */
public abstract class MenuRes {
    public static int paired_device_menu = R.menu.paired_device_menu;
}

/*
 * Copies the app's tab, Bluetooth and device icon drawable ids from R into named static fields
 * once, when the class is first initialized.
 */
package res;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Drawable ids under the names the code reads, from the app's R.
 */
public abstract class DrawableRes {
    /**
     * Fields are public and not final, so any code can reassign them, and they are not constant
     * expressions, so they cannot be switch case labels.
     */
    public static int ic_home = R.drawable.ic_home;
    public static int ic_home_selected = R.drawable.ic_home_selected;
    public static int ic_events = R.drawable.ic_events;
    public static int ic_events_selected = R.drawable.ic_events_selected;
    public static int ic_controls = R.drawable.ic_controls;
    public static int ic_controls_selected = R.drawable.ic_controls_selected;
    public static int ic_advanced = R.drawable.ic_advanced;
    public static int ic_advanced_selected = R.drawable.ic_advanced_selected;
    public static int ic_bluetooth_on = R.drawable.ic_bluetooth_on;
    public static int ic_bluetooth_off = R.drawable.ic_bluetooth_off;
    public static int ic_device_selected = R.drawable.ic_device_selected;
    public static int ic_device_unselected = R.drawable.ic_device_unselected;
}

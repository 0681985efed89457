package res;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Colour ids under the names the code reads, from the app's R.
 */
public abstract class AppColors {
    public static int statusOn = R.color.bt_status_on;
    public static int statusOff = R.color.bt_status_off;
    public static int accent = R.color.bt_accent;
}

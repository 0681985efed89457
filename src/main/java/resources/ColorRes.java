package resources;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Colour ids under the names the code reads, from the app's R.
 */
public abstract class ColorRes {
    public static int selectedTint = R.color.bt_accent;
}

package res;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Colour ids under the names the code reads, from the app's R.
 */
public abstract class ColorRes {
    public static int accent = R.color.startup_language_accent;
    public static int light = R.color.startup_language_light;
    public static int dark = R.color.startup_language_dark;
}

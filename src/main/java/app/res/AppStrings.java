package app.res;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * String resource ids read by app.core.
 */
public abstract class AppStrings {
    public static int prefs_name = R.string.prefs_name;
}

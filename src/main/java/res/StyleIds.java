package res;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Style ids under the names the code reads, from the app's R.
 */
public abstract class StyleIds {
    public static int exit_dialog_theme = R.style.exit_dialog_theme;
}

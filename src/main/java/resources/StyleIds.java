package resources;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Style ids under the names the code reads, from the app's R.
 */
public abstract class StyleIds {
    public static int ProgressDialogStyles = R.style.ProgressDialogStyles;
}

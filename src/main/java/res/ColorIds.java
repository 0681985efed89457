package res;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Colour ids under the names the code reads, from the app's R.
 */
public abstract class ColorIds {
    public static int tab_selected = R.color.tab_selected;
    public static int tab_unselected = R.color.tab_unselected;
}

package res;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Drawable ids under the names the code reads, from the app's R.
 */
public abstract class Drawables {
    public static int notificationIcon = R.drawable.startup_notification_icon;
}

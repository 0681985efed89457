package res;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Animation ids under the names the code reads, from the app's R.
 */
public abstract class AnimIds {
    public static int blink = R.anim.blink;
}

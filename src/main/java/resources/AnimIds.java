package resources;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Animation ids under the names the code reads, from the app's R.
 */
public abstract class AnimIds {
    public static int rotation_anim = R.anim.rotation_anim;
}

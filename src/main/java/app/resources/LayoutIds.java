package app.resources;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * Layout ids under the names the code reads, from the app's R.
 */
public abstract class LayoutIds {
    public static int feedbackDialog = R.layout.feedback_dialog;
    public static int fullscreenNativeAd = R.layout.fullscreen_native_ad;
}

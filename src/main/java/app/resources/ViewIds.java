package app.resources;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * View ids under the names the code reads, from the app's R.
 */
public abstract class ViewIds {
    public static int feedbackInput = R.id.feedbackInput;
    public static int feedbackClose = R.id.feedbackClose;
    public static int feedbackSubmit = R.id.feedbackSubmit;
    public static int mediaView = R.id.ad_media;
    public static int headline = R.id.ad_headline;
    public static int body = R.id.ad_body;
    public static int icon = R.id.ad_app_icon;
    public static int callToAction = R.id.ad_call_to_action;
}

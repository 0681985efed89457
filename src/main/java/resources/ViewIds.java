/*
 * Copies view ids from R into named static fields when the class is first initialized; they cover
 * dialog buttons, the icon list and the native ad parts.
 */
package resources;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * View ids under the names the code reads, from the app's R.
 */
public abstract class ViewIds {
    public static int imgClose = R.id.imgClose;
    public static int btnDeviceTimeOutOk = R.id.btnDeviceTimeOutOk;
    public static int btnOngoingConnectOk = R.id.btnOngoingConnectOk;
    public static int btnRestartCountPremium = R.id.btnRestartCountPremium;
    public static int btnRetryAfterOk = R.id.btnRetryAfterOk;
    public static int iconRecyclerView = R.id.iconRecyclerView;
    public static int closeButton = R.id.closeButton;
    public static int saveLayout = R.id.saveLayout;
    /**
     * The ad fields drop R's snake_case: adHeadline is R.id.ad_headline and adIcon is
     * R.id.ad_app_icon, so search R by the right-hand name.
     */
    public static int adHeadline = R.id.ad_headline;
    public static int adBody = R.id.ad_body;
    public static int adIcon = R.id.ad_app_icon;
    public static int adCallToAction = R.id.ad_call_to_action;
    public static int logo = R.id.logo;
}

package app.core;

import com.bluetooth.device.autoconnect.finder.R;

/**
 * String ids under the names the code reads, from the app's R.
 */
public abstract class AppStrings {
    public static int collapsible_banner_ad_id = R.string.collapsible_banner_ad_id;
    public static int interstitial_default_id = R.string.interstitial_default_id;
}

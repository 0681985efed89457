// Stand-in for the Google Mobile Ads SDK's AdSize: the size of a banner, in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * An anchored adaptive banner as wide as asked: its height is 15% of the screen height in the
     * current orientation, kept between 50 and 90 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int screenHeightDp = context.getResources().getConfiguration().screenHeightDp;
        int height = Math.round(screenHeightDp * 0.15f);
        return new AdSize(width, Math.max(50, Math.min(90, height)));
    }
}

/*
 * Static helpers that create AdSize objects and read them back, each getter delegating to one
 * AdSize method.
 */
package app.ads;

public abstract class AdSizes {

    public static int getWidth(AdSize adSize) {
        return adSize.h();
    }

    public static int getHeight(AdSize adSize) {
        return adSize.g();
    }

    public static AdSize createSize(int width, int height, String orientation) {
        return new AdSize(width, height, orientation);
    }

    public static AdSize createAdaptiveSize(int adWidth, int adHeight) {
        // Adaptive and inline sizes differ only in the follow-up calls: k(true) and i here,
        // l(true) and j below, each given adHeight again after the constructor.
        AdSize adSize = new AdSize(adWidth, adHeight);
        adSize.k(true);
        adSize.i(adHeight);
        return adSize;
    }

    public static AdSize createInlineSize(int adWidth, int adHeight) {
        AdSize adSize = new AdSize(adWidth, adHeight);

        adSize.l(true);
        adSize.j(adHeight);
        return adSize;
    }
    public static boolean isFullWidth(AdSize adSize) {
        return adSize.m();
    }

    public static boolean isFluid(AdSize adSize) {
        return adSize.n();
    }

    public static boolean isAutoHeight(AdSize adSize) {
        return adSize.o();
    }
}

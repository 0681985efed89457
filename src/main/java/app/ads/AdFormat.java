/*
 * Ad format constants with fixed ints 0 to 4 and 6; fromValue scans them in declaration order.
 */
package app.ads;

public enum AdFormat {
    BANNER(0),
    INTERSTITIAL(1),
    REWARDED(2),
    REWARDED_INTERSTITIAL(3),
    NATIVE(4),
    APP_OPEN_AD(6);
    public final int value;

    AdFormat(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static AdFormat fromValue(int value) {
        for (AdFormat currentFormat : values()) {
            if (currentFormat.getValue() == value) {
                return currentFormat;
            }
        }
        // Reached for any int with no matching constant, for example 5, so callers must handle
        // null.
        return null;
    }
}

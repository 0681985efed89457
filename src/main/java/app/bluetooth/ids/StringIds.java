package app.bluetooth.ids;

/**
 * Non-final, so readers get the current value rather than an inlined constant.
 */
public abstract class StringIds {

    // Raw resource id of a string
    public static int stringResId = 2132083825;
}

package app.bluetooth.ids;

/**
 * Non-final, so readers get the current value rather than an inlined constant.
 */
public abstract class AttributeIds {
    // Raw resource id of an attribute
    public static int attributeResId = 2130968918;
}

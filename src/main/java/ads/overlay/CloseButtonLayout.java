/*
 * Mutable close button sizes in dp: padding on the left, right and bottom, and an icon size of 32
 * by default.
 */
package ads.overlay;

public final class CloseButtonLayout {
    public int paddingLeft = 0;
    public int paddingRight = 0;
    public int paddingBottom = 0;
    public int buttonSize = 32;
}

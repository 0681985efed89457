/*
 * Abstract description of an ad image: its drawable, scale, URI and pixel size.
 */
package nativeads;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class AdImage {
    public abstract Drawable getDrawable();

    public abstract double getScale();

    public abstract Uri getUri();

    public abstract int getHeight();

    public abstract int getWidth();
}

/*
 * FrameLayout subclass created from a Context alone, offering setters for an image scale type and
 * for ad media content.
 */
package nativeads;

import app.ads.AdMediaContent;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class NativeAdView2 extends FrameLayout {
    public NativeAdView2(Context context) {
        super(context);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }

    public void setMediaContent(AdMediaContent mediaContent) {
    }
}

/*
 * Builds the close button shown over an interstitial: a FrameLayout wrapping a centred
 * ImageButton, with both routing clicks to one OverlayCloseListener. The constructor picks the
 * icon from a client flag and converts the dp values of a CloseButtonLayout to pixels for padding
 * and size. When a duration flag is positive, it fades the button in from transparent, optionally
 * with CloseButtonAnimationListener disabling clicks during the fade. setButtonVisible later hides
 * or shows the inner button and stops a running fade when hiding.
 */
package ads.overlay;

import adclient.ClientFlags;
import adclient.ClientServices;
import adres.CloseDrawables;
import adruntime.AdRuntime;
import adsupport.OverlayLogger;
import adutil.AdLogger;
import adutil.DisplayUnits;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.If;
import com.google.android.gms.internal.ads.Sf;

import platform.PlatformCheck;

public final class InterstitialCloseButton extends FrameLayout implements View.OnClickListener {
    public final OverlayCloseListener listener;
    public final ImageButton closeButton;

    public InterstitialCloseButton(Context context, CloseButtonLayout layout, OverlayCloseListener listener) {
        super(context);
        this.listener = listener;
        setOnClickListener(this);
        this.closeButton = new ImageButton(context);
        updateCloseIcon();
        ImageButton closeButton = this.closeButton;
        // A transparent background leaves only the icon visible.
        closeButton.setBackgroundColor(0);
        closeButton.setOnClickListener(this);
        ClientServices.get();
        // Top padding is fixed at 0 dp; only the left, right and bottom values come from the
        // layout.
        int leftPadding = DisplayUnits.dpToPx(context, layout.paddingLeft);
        ClientServices.get();
        int topPadding = DisplayUnits.dpToPx(context, 0);
        ClientServices.get();
        int rightPadding = DisplayUnits.dpToPx(context, layout.paddingRight);
        ClientServices.get();
        int bottomPadding = DisplayUnits.dpToPx(context, layout.paddingBottom);
        closeButton.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        closeButton.setContentDescription("Interstitial close button");
        ClientServices.get();
        // The outer size includes the padding, so the icon keeps its buttonSize. With the defaults
        // (32, 0, 0, 0) the button is 32 by 32 dp; with 8 dp left and right and 4 dp bottom it is
        // 48 dp wide and 36 dp high.
        int width = DisplayUnits.dpToPx(context, layout.buttonSize + layout.paddingLeft + layout.paddingRight);
        ClientServices.get();
        int height = DisplayUnits.dpToPx(context, layout.buttonSize + layout.paddingBottom);
        // Gravity 17 is Gravity.CENTER, placing the button in the middle of the frame.
        addView(closeButton, new FrameLayout.LayoutParams(width, height, 17));
        // Animation
        long animationDuration = (Long) ClientFlags.getInstance().getValue(Sf.n1);
        // A zero or negative duration skips the fade, leaving the button opaque and enabled from
        // the start.
        if (animationDuration <= 0) {
            return;
        }
        If animateAlpha = Sf.o1;
        boolean shouldAnimate = ((Boolean) ClientFlags.getInstance().getValue(animateAlpha)).booleanValue();
        CloseButtonAnimationListener animationListener = null;
        // Without the listener the fade still runs, but clicks are accepted while the button is
        // still transparent.
        if (shouldAnimate) {
            animationListener = new CloseButtonAnimationListener(this);
        }
        // Alpha is set to 0 before animate() so that the fade starts from invisible.
        closeButton.setAlpha(0.0f);
        closeButton.animate().alpha(1.0f).setDuration(animationDuration).setListener(animationListener);
    }

    public static ImageButton getCloseButton(InterstitialCloseButton me) {
        return me.closeButton;
    }

    // true hides the button, false shows it
    public final void setButtonVisible(boolean visible) {
        if (visible) {
            ImageButton closeButton = this.closeButton;
            // Visibility 8 is GONE, which also removes the button from layout; the 0 in the other
            // branch is VISIBLE.
            closeButton.setVisibility(8);
            // A running fade is cancelled only when the same duration flag the constructor checks
            // is positive. Cancelling fires onAnimationCancel on an attached listener, which
            // enables the button again.
            if ((Long) ClientFlags.getInstance().getValue(Sf.n1) > 0) {
                closeButton.animate().cancel();
                closeButton.clearAnimation();
            }
        } else {
            this.closeButton.setVisibility(0);
        }
    }

    /**
     * Picks the icon from the flag value. An unsupported platform, an empty value or "default"
     * gives the system dialog button icon, and "white" or "black" load bundled drawables. Any
     * other value, null resources or a missing resource also fall back to the system icon.
     */
    public final void updateCloseIcon() {
        If buttonImage = Sf.m1;
        String src = (String) ClientFlags.getInstance().getValue(buttonImage);
        if (!PlatformCheck.isSupported() || TextUtils.isEmpty(src) || "default".equals(src)) {
            this.closeButton.setImageResource(android.R.drawable.btn_dialog);
            return;
        }
        Resources resources = AdRuntime.getInstance().getResources();
        if (resources == null) {
            this.closeButton.setImageResource(android.R.drawable.btn_dialog);
            return;
        }
        Drawable buttonImageDrawable = null;
        try {
            if ("white".equals(src)) {
                buttonImageDrawable = resources.getDrawable(CloseDrawables.whiteCloseIcon);
            } else if ("black".equals(src)) {
                buttonImageDrawable = resources.getDrawable(CloseDrawables.blackCloseIcon);
            }
        } catch (Resources.NotFoundException e) {
            int logLevel = OverlayLogger.logLevel;
            // A missing resource is only logged and leaves the drawable null, which the check
            // below turns into the fallback icon.
            AdLogger.log("Close button resource not found, falling back to default.");
        }
        if (buttonImageDrawable == null) {
            this.closeButton.setImageResource(android.R.drawable.btn_dialog);
        } else {
            ImageButton imageButton = this.closeButton;
            imageButton.setImageDrawable(buttonImageDrawable);
            // The CENTER scale type draws the drawable at its own size inside the padded button,
            // without scaling.
            imageButton.setScaleType(ImageView.ScaleType.CENTER);
        }
    }

    @Override
    public final void onClick(View view) {
        OverlayCloseListener closeListener = this.listener;
        // With a null listener, clicks do nothing.
        if (closeListener != null) {
            closeListener.onCloseClicked();
        }
    }
}

/*
 * Animator listener that disables both the interstitial close button container and its inner image
 * button while their fade-in runs. It enables both again when the animation ends or is cancelled.
 */
package ads.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CloseButtonAnimationListener extends AnimatorListenerAdapter {
    public final InterstitialCloseButton overlay;

    public CloseButtonAnimationListener(InterstitialCloseButton overlay) {
        this.overlay = overlay;
    }

    /**
     * The outer FrameLayout and the inner ImageButton both carry the click listener, so both are
     * toggled together.
     */
    public final void setCloseButtonEnabled(boolean enabled) {
        this.overlay.setEnabled(enabled);
        InterstitialCloseButton.getCloseButton(this.overlay).setEnabled(enabled);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        setCloseButtonEnabled(true);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        setCloseButtonEnabled(true);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        setCloseButtonEnabled(false);
    }
}

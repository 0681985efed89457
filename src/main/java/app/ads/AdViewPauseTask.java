/*
 * Runnable that calls n on the held view's o; only IllegalStateException is caught, then passed
 * with "BaseAdView.pause" to so.c(context).a.
 */
package app.ads;

import com.google.android.gms.internal.ads.so;

public final class AdViewPauseTask implements Runnable {

    public final BaseAdView adView;

    public AdViewPauseTask(BaseAdView adView)
    {
        this.adView = adView;
    }

    @Override
    public final void run() {
        BaseAdView adView = this.adView;
        try {
            adView.o.n();
        }
        catch (IllegalStateException e)
        {
            so.c(adView.getContext()).a(e, "BaseAdView.pause");
        }
    }
}

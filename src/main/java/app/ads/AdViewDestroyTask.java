/*
 * Runnable that calls l on the held view's o, catching only IllegalStateException and passing it
 * with the label "BaseAdView.destroy" to so.c(context).a.
 */
package app.ads;

import com.google.android.gms.internal.ads.so;

public final class AdViewDestroyTask implements Runnable {

    public final BaseAdView adView;

    public AdViewDestroyTask(BaseAdView adView)
    {
        this.adView = adView;
    }

    @Override
    public final void run() {
        BaseAdView adView = this.adView;
        try {
            adView.o.l();
        }
        catch (IllegalStateException e)
        {
            so.c(adView.getContext()).a(e, "BaseAdView.destroy");
        }
    }
}

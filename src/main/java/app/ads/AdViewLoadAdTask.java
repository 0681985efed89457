/*
 * Runnable that passes the j1_2 built by the held AdLoader to m on the view's o. An
 * IllegalStateException is caught and handed to so.c(context).a labelled "BaseAdView.loadAd",
 * while any other exception escapes run.
 */
package app.ads;

import com.google.android.gms.internal.ads.so;

public final class AdViewLoadAdTask implements Runnable {
    public final BaseAdView adView;
   public final AdLoader adRequest;

    public AdViewLoadAdTask(BaseAdView adView, AdLoader adRequest)
    {
        this.adView = adView;
        this.adRequest = adRequest;
    }

    @Override
    public final void run() {
        BaseAdView adView = this.adView;
        AdLoader adRequest = this.adRequest;
        try {
            adView.o.m(adRequest.adRequest);
        } catch (IllegalStateException e) {
            so.c(adView.getContext()).a(e, "BaseAdView.loadAd");
        }
    }
}

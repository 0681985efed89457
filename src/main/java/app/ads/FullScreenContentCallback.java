/*
 * Callback for full-screen ad events; only onAdFailedToShow must be implemented, and the other
 * hooks do nothing by default.
 */
package app.ads;

public abstract class FullScreenContentCallback {

    public abstract void onAdFailedToShow(AdRequest adError);

    public void onAdShowed() {
    }

    public void onAdOpened() {
    }

    public void onAdDismissed() {}

    public void onAdClicked() {}

    public void onAdImpression() {}

    public void onAdPaid() {}

}

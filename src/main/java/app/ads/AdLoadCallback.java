/*
 * Optional callbacks whose empty defaults let subclasses override only the load outcomes they
 * need.
 */
package app.ads;

public abstract class AdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(AdRequest adError) {
    }
}

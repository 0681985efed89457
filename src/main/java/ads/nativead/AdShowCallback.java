/*
 * Turns full-screen ad events into loader state and the caller's final result. Dismissal reports
 * true and a show failure reports false; both clear the stored ad and the showing flag. When the
 * ad appears, the flag is set and the timeout is cancelled.
 */
package ads.nativead;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdShowCallback extends FullScreenContentCallback {
    public final AdLoadCallback loadCallback;

    public AdShowCallback(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialAdLoader.setAd(loadCallback.loader,null);

        InterstitialAdLoader.setShowing(loadCallback.loader,false);
        loadCallback.handler.removeCallbacks(loadCallback.timeoutRunnable);
        loadCallback.resultCallback.onResult(true);

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        InterstitialAdLoader.setAd(loadCallback.loader,null);
        InterstitialAdLoader.setShowing(loadCallback.loader,false);
        loadCallback.handler.removeCallbacks(loadCallback.timeoutRunnable);
        loadCallback.resultCallback.onResult(false);

    }

    @Override
    public void onAdShowedFullScreenContent() {
        // While this flag is true, loadAd refuses new requests and reports false.
        InterstitialAdLoader.setShowing(loadCallback.loader,true);
        // Cancelling here stops a long display from being reported as a timeout failure.
        loadCallback.handler.removeCallbacks(loadCallback.timeoutRunnable);
    }
}

/*
 * Receives the result of the app-open ad load started by InterstitialAdLoader.loadAd and either
 * shows the ad or reports failure. It shares the loader's isLoading flag with the timeout
 * runnable, so whichever reports first wins and the other is ignored. On success it stores the ad,
 * records the load time and shows it with an AdShowCallback attached, which reports the final
 * result.
 */
package ads.nativead;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final InterstitialAdLoader loader;
    public final Activity activity;
    public final Handler handler;
    public final Runnable timeoutRunnable;
    public final InterstitialAdLoader.LoadResultCallback resultCallback;

    public AdLoadCallback(InterstitialAdLoader loader,
                          Activity activity,
                          Handler handler,
                          Runnable timeoutRunnable,
                          InterstitialAdLoader.LoadResultCallback resultCallback) {
        this.loader = loader;
        this.activity = activity;
        this.handler = handler;
        this.timeoutRunnable = timeoutRunnable;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        if (!loader.isLoading) return; // the timeout has already reported failure
        InterstitialAdLoader.setLoading(loader,false);
        // Cancel the pending timeout so the caller does not get a second false from it.
        handler.removeCallbacks(timeoutRunnable);
        resultCallback.onResult(false);
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        if (!loader.isLoading) return; // the timeout has already reported failure
        InterstitialAdLoader.setAd(loader,ad);
        InterstitialAdLoader.setLoading(loader,false);
        // Load time is stored as milliseconds since the epoch.
        InterstitialAdLoader.setLastLoadTime(loader,new Date().getTime());

        // The ad stays stored in the loader but is not shown, because there is no live activity to
        // show it on.
        if (activity.isFinishing() || activity.isDestroyed()) {
            handler.removeCallbacks(timeoutRunnable);
            resultCallback.onResult(false);
            return;
        }

        // The show callback must be attached before show() so that dismissal or a show failure
        // reaches resultCallback; the timeout is still pending until one of those events removes
        // it.
        InterstitialAdLoader.getAd(loader).setFullScreenContentCallback(new AdShowCallback(this));
        InterstitialAdLoader.getAd(loader).show(activity);
    }
}

package ads.nativead;

import app.core.AppPreferences;
import resources.AppStrings;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads and shows a full-screen ad, reporting the result through a callback.
 */
public class InterstitialAdLoader {
    public AppOpenAd interstitialAd=null;
    public boolean isLoading=false;
    public boolean isShowing=false;
public long lastLoadTime;
   public final AppPreferences adManager;

    /**
     * Constructor initializes the ad loader
     *
     * @param context Context used to look up the preferences
     */
    public InterstitialAdLoader(Context context) {

        this.adManager = AppPreferences.Companion.getOrCreate(context);
    }

    public static AppOpenAd getAd(InterstitialAdLoader loader) {
        return loader.interstitialAd;
    }

    public static AppOpenAd setAd(InterstitialAdLoader loader, AppOpenAd ad) {
        loader.interstitialAd = ad;
        return ad;
    }

    public static boolean setLoading(InterstitialAdLoader loader, boolean loading) {
        loader.isLoading = loading;
        return loading;
    }

    public static long setLastLoadTime(InterstitialAdLoader loader, long time) {
        loader.lastLoadTime = time;
        return time;
    }

    public static boolean setShowing(InterstitialAdLoader loader, boolean showing) {
        loader.isShowing = showing;
        return showing;
    }

    public interface LoadResultCallback {
        void onResult(boolean isSuccess);
    }


    /**
     * Loads and shows the ad unless one is already showing or the app is purchased
     *
     * @param activity  Current activity context
     * @param callback  Callback to notify success/failure
     */
    public void loadAd(Activity activity, LoadResultCallback callback) {

        if (isShowing || adManager.isAppPurchased()) {
            callback.onResult(false);
         return;
        }

        // Reports failure after the splash timer unless a load result removes it first; clearing
        // isLoading makes AdLoadCallback drop a result that comes later
        Handler timeoutHandler = new Handler(Looper.getMainLooper());
        Runnable timeoutRunnable = () -> { isLoading = false; notifyFailed(callback); };
        timeoutHandler.postDelayed(timeoutRunnable, adManager.getSplashTimer());
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        isLoading = true;

        AppOpenAd.load(activity,activity.getResources().getString(AppStrings.interstitialAdUnitId), adRequest,
                new AdLoadCallback(this,activity,timeoutHandler,timeoutRunnable,callback)
        );
    }


    /* ==================== HELPER METHODS ==================== */

    private static void notifyFailed(LoadResultCallback callback) {
      callback.onResult(false);
    }

}

package ads.nativead;

import app.core.AppPreferences;
import resources.AppStrings;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads and shows a full-screen ad, reporting the result through a callback.
 */
public class InterstitialAdLoader {
    public G2.a_2 interstitialAd=null;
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

    public static G2.a_2 getAd(InterstitialAdLoader loader) {
        return loader.interstitialAd;
    }

    public static G2.a_2 setAd(InterstitialAdLoader loader, G2.a_2 ad) {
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

        // Reports failure after the splash timer unless a load result removes it first
        Handler timeoutHandler = new Handler(Looper.getMainLooper());
        Runnable timeoutRunnable = () -> notifyFailed(callback);
        timeoutHandler.postDelayed(timeoutRunnable, adManager.getSplashTimer());
        F2.a_2 adRequest = new F2.a_2.a_3().g();
        isLoading = true;

        G2.a_2.b(activity,activity.getResources().getString(AppStrings.interstitialAdUnitId), adRequest,
                new AdLoadCallback(this,activity,timeoutHandler,timeoutRunnable,callback)
        );
    }


    /* ==================== HELPER METHODS ==================== */

    private static void notifyFailed(LoadResultCallback callback) {
      callback.onResult(false);
    }

}

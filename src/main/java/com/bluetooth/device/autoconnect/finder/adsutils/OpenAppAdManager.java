/*
 * Shows an app-open ad when the app as a whole returns to the foreground. The constructor
 * registers the object for activity lifecycle callbacks, which only track the most recently
 * started activity, and as an observer of the process lifecycle, whose ON_START event runs
 * onMoveToForeground. That method covers the screen with a loading dialog when an ad is ready; one
 * second later it runs showAdIfAllowed, which leads to showAd. showAd either shows the held ad or,
 * when none is usable, closes the dialog and starts a new load. No ad is shown when the app is
 * purchased, on the welcome screen, when the open-app setting is off, or while
 * InterstitialAdManager's shownCount is nonzero.
 */
package com.bluetooth.device.autoconnect.finder.adsutils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.core.AppPreferences;
import resources.AnimIds;
import resources.AppStrings;
import resources.LayoutIds;
import resources.ViewIds;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bluetooth.device.autoconnect.finder.AutoBlueToothApplication;
import com.bluetooth.device.autoconnect.finder.activities.WellComeScreen;

import java.util.Date;

public class OpenAppAdManager implements Application.ActivityLifecycleCallbacks,
        LifecycleObserver {


    /**
     * Time in milliseconds since the epoch of the last successful load; it stays 0 until the first
     * load succeeds.
     */
    public long loadTime = 0;
    public AutoBlueToothApplication application;
    public AppPreferences prefs;

    /**
     * The loaded ad; it is cleared when the ad is dismissed or fails to show, so each ad is shown
     * at most once.
     */
    public AppOpenAd appOpenAd = null;
    public boolean isLoadingAd = false;
    public boolean isShowingAd = false;
    /**
     * The last activity started while no ad was showing; it is the target of the foreground show
     * and of the loading dialog.
     */
    public Activity currentActivity;
    /**
     * Counts load requests since construction or the last resetAd; loadAd stops once the count
     * reaches the limit read from prefs.
     */
    public int loadAttempts = 0;
    /**
     * Wait in milliseconds between covering the screen with the loading dialog and trying to show
     * the ad.
     */
    private static final long DEFAULT_DELAY = 1000L;
    public Dialog dialog;
    public Runnable delayedRunnable;
    public Handler handler;

    public OpenAppAdManager(AutoBlueToothApplication application) {
        this.application =  application;
        this.prefs= AppPreferences.Companion.getOrCreate(application);
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

    }

    /**
     * An ad counts as usable only while it is held and was loaded less than 4 hours ago; an older
     * ad counts as unavailable, so showAd loads a replacement.
     */
    public final boolean isAdAvailable() {
        return appOpenAd != null && isLoadedWithinHours(4);
    }

    /**
     * Returns early while a load is in flight, while a usable ad is held, or when the setting is
     * off. Example: with a limit of 2, the first two calls request ads and every later call
     * returns until resetAd sets loadAttempts back to 0; a limit of 0 blocks all loads. An attempt
     * is counted before its result arrives, so failed loads use up the allowance too.
     */
    public void loadAd(Context context) {
        if (isLoadingAd || isAdAvailable() || !prefs.isOpenAppShowAd()) {
            return;
        }
        if (loadAttempts >=   prefs.getFirebaseOpenAppAdCounter()) return;

        isLoadingAd = true;
        loadAttempts++;
        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
        AppOpenAd.load( context,context.getResources().getString(AppStrings.openApp_admobID), request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        isLoadingAd = false;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoadingAd = false;

                    }
                });
    }

    public void resetAd() {
        loadAttempts = 0;
        if (appOpenAd != null) {
            appOpenAd = null;
        }
    }

    // True while the loaded ad is younger than the given number of hours
    public final boolean isLoadedWithinHours(long hours) {
        // Example: 4 hours is 4 * 3600000 = 14,400,000 ms; an ad loaded 3 hours ago gives a
        // difference of 10,800,000, which passes.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        return dateDifference < (hours * 3600000);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }
    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is on screen, activities started in the meantime do not replace the stored
        // one, so currentActivity keeps the activity from before the ad.
        if (!isShowingAd) {
            currentActivity = activity;

        }
    }
    @Override
    public void onActivityResumed(Activity activity) {
    }
    @Override
    public void onActivityStopped(Activity activity) {
    }
    @Override
    public void onActivityPaused(Activity activity) {
    }
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
    @Override
    public void onActivityDestroyed(Activity activity) {
    }


    /**
     * Repeats the gates of onMoveToForeground at the moment the delayed runnable fires, a second
     * after they were first checked. The onFinish given to showAd only closes the loading dialog.
     */
    public final void showAdIfAllowed(Activity activity) {
        if (prefs.isAppPurchased()) return;
        // InterstitialAdManager sets shownCount to 1 when its ad shows and back to 0
        // elsewhere; any nonzero value keeps the app-open ad away.
        if (InterstitialAdManager.Companion.getShownCount() != 0) return;
        if (activity instanceof WellComeScreen) return;
        if (!prefs.isOpenAppShowAd()) return;

        showAd(activity, new OnFinishCallback() {
            @Override
            public void onFinish() {
                try {
                    if(dialog != null){
                        dialog.dismiss();
                        dialog = null;
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public interface OnFinishCallback {
        void onFinish();
    }

    /**
     * Only the no-ad branch calls onFinish; the earlier returns just close the dialog. The no-ad
     * branch also starts a load, so a later foreground event can show an ad.
     */
    public void showAd(final Activity activity, final OnFinishCallback callback) {
        if (isShowingAd) {
            if (dialog!=null) {
                dialog.dismiss();
                dialog = null;
            }
            return;
        }
        if (prefs.isAppPurchased()) {
            if (dialog!=null) {
                dialog.dismiss();
                dialog = null;
            }
            return;
        }
        if (InterstitialAdManager.Companion.getShownCount() ==1) {
            if (dialog!=null) {
                dialog.dismiss();
                dialog = null;
            }
            return;
        }
        if (!isAdAvailable()) {
            if (dialog!=null) {
                dialog.dismiss();
                dialog = null;
            }
            callback.onFinish();
            loadAd(activity);
            return;
        }

        // Both end events clear the ad and the showing flag, close the dialog, call onFinish and
        // load the next ad.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;
                try {
                    if (dialog!=null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }  catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                  callback.onFinish();
                loadAd(activity);

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                isShowingAd = false;
                 try {
                if (dialog!=null) {
                    dialog.dismiss();
                    dialog = null;
                }
           } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
           callback.onFinish();
                loadAd(activity);

            }

            @Override
            public void onAdShowedFullScreenContent() {

            }
        });

        // Set before show() so that a second foreground event, or onActivityStarted during the ad,
        // sees that an ad is already showing.
        isShowingAd = true;
        appOpenAd.show(activity);
    }

    /**
     * Fires on the process ON_START, when the app as a whole comes to the foreground, and not once
     * per activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
     if (prefs.isAppPurchased()) return;
        if (InterstitialAdManager.Companion.getShownCount() != 0) return;
        if (currentActivity instanceof WellComeScreen) return;
        if (!prefs.isOpenAppShowAd()) return;

        try {
            // Cover the screen with a loading dialog, then show the ad after a short delay
            if (isAdAvailable()) {
                if (dialog == null) {
                    showLoadingDialog(currentActivity);
                }
            }
            // Posted even when no ad is ready: showAdIfAllowed then reaches showAd's no-ad branch,
            // which starts a load without any dialog being shown.
            handler = new Handler();
            delayedRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        showAdIfAllowed(currentActivity);
                        // Its early returns show no ad and leave the dialog up: it goes here.
                        if (!isShowingAd && dialog != null) {
                            dialog.dismiss();
                            dialog = null;
                        }
                    } catch (Exception e) {
                        try {
                            if (dialog!=null) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        }  catch (IllegalArgumentException ex) {
                            ex.printStackTrace();
                        } catch (Exception exp) {
                            exp.printStackTrace();
                        }
                    }
                }

            };
            handler.postDelayed(delayedRunnable, DEFAULT_DELAY);
        } catch (Exception e) {
            // If setting up the dialog or handler throws, the dialog is dropped and the show is
            // tried at once, without the delay.
            try {
                if (dialog!=null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }  catch (IllegalArgumentException exe) {
                exe.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            showAdIfAllowed(currentActivity);
        }
    }

    /**
     * Builds a full-screen, black, non-cancelable dialog with a spinning logo and stores it in
     * dialog so that the show paths can dismiss it.
     */
    public final void showLoadingDialog(Activity activity) {
        dialog = new Dialog(activity);
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        } catch (Exception e) {
        }
        // Window features must be requested before content is added, so this call has to come
        // before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.activity_ad_loading);
        try {
            // MATCH_PARENT both ways, so the window fills the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e2) {
        }
        ImageView imageView = dialog.findViewById(ViewIds.logo);
        Animation animation = AnimationUtils.loadAnimation(activity, AnimIds.rotation_anim);
        imageView.startAnimation(animation);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}

/*
 * Shows full-screen interstitial ads through the Google Mobile Ads SDK, normally through the
 * lazily created instance from Companion.getInstance. Both loadAndShowInterstitial overloads run a
 * chain of gates: purchase, the interstitial setting, network, and for the ad-id overload a user
 * action count. A gate that stops the call passes false to the caller's InterstitialCallback. Past
 * the gates, an ad already held in interstitialAd is shown after a 1.5 s loading dialog; otherwise
 * a new ad is requested while a timeout runnable on handler waits to give up. A per-call
 * BooleanRef lets the timeout and the load callbacks agree on which one reports, and cancelTimers
 * closes the dialog and drops the pending runnable once the ad is shown or fails.
 * fullScreenCallback reports the final outcome and keeps the static shownCount that
 * OpenAppAdManager reads.
 */
package com.bluetooth.device.autoconnect.finder.adsutils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.core.ActivityUtilsKt;
import app.core.AppPreferences;
import resources.AppStrings;
import resources.StyleIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

public final class InterstitialAdManager {
    /**
     * Holder for the static-style accessors; the shared instance and shownCount live in the outer
     * class's static fields, which it reads and writes.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Only 0 and 1 are written: 1 when fullScreenCallback reports the ad shown, 0 on dismiss,
     * failed show and both load outcomes.
     */
    public static int shownCount = 0;
    /**
     * Created by Companion.getInstance on first use and never set back to null in this class, so
     * every instance field below is shared by all callers that go through it.
     */
    public static InterstitialAdManager instance;
    /**
     * Replaced at the start of every loadAndShowInterstitial call, so the timeout, load and
     * full-screen callbacks answer the most recent caller, even for a request an earlier call
     * started.
     */
    public InterstitialCallback callback;
    public boolean isLoading;
    public boolean isShowing;
    /**
     * The loaded ad waiting to be shown. It is set whenever a load completes, even after the
     * timeout has fired, and cleared by fullScreenCallback; a non-null value sends the next call
     * down the cached-ad path.
     */
    public InterstitialAd interstitialAd;
    /**
     * Recreated on each request, so cancelTimers can only remove the runnable posted on the latest
     * handler.
     */
    public Handler handler;
    public ProgressDialog progressDialog;
    public AppPreferences prefs;
    /**
     * Holds either a load timeout that reports false or a delayed show of the cached ad, depending
     * on which path posted it.
     */
    public Runnable timeoutRunnable;
    /**
     * Attached to each ad right before show(). It clears the cached ad so a shown ad is not
     * reused, and it turns the SDK's outcome into the callback result.
     */
    public final FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        // Dismissal is the only success: the callback gets true here, after interstitialAd is
        // cleared, and the loading dialog is closed if it is still up.
        public void onAdDismissedFullScreenContent() {
            InterstitialAdManager.this.interstitialAd = null;
            InterstitialAdManager.this.isLoading = false;
            // Setting shownCount back to 0 lets OpenAppAdManager show its app-open ad again; it
            // blocks that ad while the count is nonzero.
            InterstitialAdManager.Companion.setShownCount(0);
            InterstitialAdManager.this.isShowing = false;
            if (InterstitialAdManager.this.callback != null) {
                InterstitialAdManager.InterstitialCallback currentCallback = InterstitialAdManager.this.callback;
                Intrinsics.checkNotNull(currentCallback);
                currentCallback.onResult(true);
            }
            if (InterstitialAdManager.this.getProgressDialog() != null) {
                Dialog progressDialog = InterstitialAdManager.this.getProgressDialog();
                Intrinsics.checkNotNull(progressDialog);
                if (progressDialog.isShowing()) {
                    Dialog progressDialog2 = InterstitialAdManager.this.getProgressDialog();
                    if (progressDialog2 != null) {
                        progressDialog2.dismiss();
                    }
                }
            }
        }

        // Reports failure; unlike the dismiss event it leaves the progress dialog alone.
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Intrinsics.checkNotNullParameter(adError, "adError");
            InterstitialAdManager.this.interstitialAd = null;
            InterstitialAdManager.this.isLoading = false;
            InterstitialAdManager.Companion.setShownCount(0);
            InterstitialAdManager.this.isShowing = false;
            if (InterstitialAdManager.this.callback != null) {
                InterstitialAdManager.InterstitialCallback currentCallback = InterstitialAdManager.this.callback;
                Intrinsics.checkNotNull(currentCallback);
                currentCallback.onResult(false);
            }
        }

        public void onAdImpression() {
            super.onAdImpression();
        }

        // Clears the ad as soon as it is on screen and sets shownCount to 1, which keeps the
        // app-open ad from showing over it; the callback waits for dismissal or a failed show.
        public void onAdShowedFullScreenContent() {
            InterstitialAdManager.this.interstitialAd = null;
            InterstitialAdManager.Companion.setShownCount(1);
        }
    };

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getShownCount() {
            return InterstitialAdManager.shownCount;
        }

        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        public final InterstitialAdManager getInstance() {
            if (InterstitialAdManager.instance == null) {
                InterstitialAdManager.instance = new InterstitialAdManager();
            }
            InterstitialAdManager current = InterstitialAdManager.instance;
            Intrinsics.checkNotNull(current);
            return current;
        }

        public final void setShownCount(int count) {
            InterstitialAdManager.shownCount = count;
        }
    }

    /**
     * Static shortcut for Java callers; it returns the same object as Companion.getInstance().
     */
    public static InterstitialAdManager getInstance() {
        return Companion.getInstance();
    }

    /**
     * success is true only from fullScreenCallback's dismissal; every gate, timeout, load failure
     * and show failure passes false.
     */
    public interface InterstitialCallback {
        void onResult(boolean success);
    }

    // Falls back to the default ad unit when no id was passed (bit 2 of the mask)
    public static void loadAndShowInterstitialDefault$default(InterstitialAdManager interstitialAdManager, Activity activity, String adId, InterstitialCallback interstitialCallback, int mask, Object unused) {
        // Example: mask 2 or 3 has bit 2 set, so adId is ignored and the default id string is
        // used; mask 0 or 1 passes adId through unchanged.
        interstitialAdManager.loadAndShowInterstitial(activity, (mask & 2) != 0 ? activity.getString(AppStrings.interstitial_default_id) : adId, interstitialCallback);
    }

    /**
     * Runs when the 4 s load timer fires before any ad was shown. It closes the dialog, reports
     * false and sets the shared flag, so a late onAdLoaded stores the ad without showing it and a
     * late onAdFailedToLoad stays silent. checkNotNull throws if no callback is set.
     */
    public static final void onLoadTimeout(InterstitialAdManager interstitialAdManager, Ref.BooleanRef overAllAppInterstitialTimerUp) {
        Intrinsics.checkNotNullParameter(interstitialAdManager, "this$0");
        Intrinsics.checkNotNullParameter(overAllAppInterstitialTimerUp, "$overAllAppInterstitialTimerUp");
        Dialog dialog = interstitialAdManager.progressDialog;
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
        }
        InterstitialCallback interstitialCallback = interstitialAdManager.callback;
        Intrinsics.checkNotNull(interstitialCallback);
        interstitialCallback.onResult(false);
        overAllAppInterstitialTimerUp.element = true;
    }

    /**
     * Runs 1.5 s after the cached-ad path started and reads the field afresh at each step. An
     * exception from attaching or showing the ad is reported as false; on both paths cancelTimers
     * closes the dialog and drops the pending runnable.
     */
    public static final void showCachedAd(InterstitialAdManager interstitialAdManager, Activity activity) {
        Intrinsics.checkNotNullParameter(interstitialAdManager, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$context");
        try {
            InterstitialAd cachedAd = interstitialAdManager.interstitialAd;
            if (cachedAd != null) {
                cachedAd.setFullScreenContentCallback(interstitialAdManager.fullScreenCallback);
            }
            InterstitialAd cachedAd2 = interstitialAdManager.interstitialAd;
            if (cachedAd2 != null) {
                cachedAd2.show(activity);
            }
            interstitialAdManager.cancelTimers();
        } catch (Exception unused) {
            InterstitialCallback interstitialCallback = interstitialAdManager.callback;
            Intrinsics.checkNotNull(interstitialCallback);
            interstitialCallback.onResult(false);
            interstitialAdManager.cancelTimers();
        }
    }

    /**
     * Same steps as onLoadTimeout; it is posted by the overload whose timeout comes from the
     * splash timer setting.
     */
    public static final void onDefaultLoadTimeout(InterstitialAdManager interstitialAdManager, Ref.BooleanRef overAllAppInterstitialTimerUp) {
        Intrinsics.checkNotNullParameter(interstitialAdManager, "this$0");
        Intrinsics.checkNotNullParameter(overAllAppInterstitialTimerUp, "$overAllAppInterstitialTimerUp");
        Dialog dialog = interstitialAdManager.progressDialog;
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
        }
        InterstitialCallback interstitialCallback = interstitialAdManager.callback;
        Intrinsics.checkNotNull(interstitialCallback);
        interstitialCallback.onResult(false);
        overAllAppInterstitialTimerUp.element = true;
    }

    /**
     * Same steps as showCachedAd; it is posted by the overload without an ad id.
     */
    public static final void showCachedDefaultAd(InterstitialAdManager interstitialAdManager, Activity activity) {
        Intrinsics.checkNotNullParameter(interstitialAdManager, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$context");
        try {
            InterstitialAd cachedAd = interstitialAdManager.interstitialAd;
            if (cachedAd != null) {
                cachedAd.setFullScreenContentCallback(interstitialAdManager.fullScreenCallback);
            }
            InterstitialAd cachedAd2 = interstitialAdManager.interstitialAd;
            if (cachedAd2 != null) {
                cachedAd2.show(activity);
            }
            interstitialAdManager.cancelTimers();
        } catch (Exception unused) {
            InterstitialCallback interstitialCallback = interstitialAdManager.callback;
            Intrinsics.checkNotNull(interstitialCallback);
            interstitialCallback.onResult(false);
            interstitialAdManager.cancelTimers();
        }
    }

    /**
     * Called after a show or a failure so that a pending timeout cannot fire later and report
     * false for a request that was already handled.
     */
    public final void cancelTimers() {
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
        }
        if (this.handler != null && this.timeoutRunnable != null) {
            this.handler.removeCallbacks(this.timeoutRunnable);
        }
    }

    /**
     * The gates run in order: purchase, interstitial setting, action count, network, and each one
     * stops the call with false. Past them, a cached ad goes to the delayed show at the end;
     * otherwise a load of adId starts under a 4 s timeout, using the default id when adId is null.
     * Only the purchase path accepts a null callback; the later gates call checkNotNull on it,
     * which throws on null.
     */
    public final void loadAndShowInterstitial(final Activity activity, String adId, InterstitialCallback interstitialCallback) {
        Intrinsics.checkNotNullParameter(activity, "context");
        this.callback = interstitialCallback;
        // One flag per call, shared by this call's timeout runnable and load callback, so each
        // request settles its own race between timeout and load.
        final Ref.BooleanRef overAllAppInterstitialTimerUp = new Ref.BooleanRef();
        if (this.prefs== null) {
            this.prefs = AppPreferences.Companion.getOrCreate(activity);
        }
        AppPreferences fPref = this.prefs;
        Intrinsics.checkNotNull(fPref);
        // A purchased app never shows ads; with a null callback the call simply returns.
        if (fPref.isAppPurchased()) {
            if (interstitialCallback != null) {
                interstitialCallback.onResult(false);
                return;
            }
            return;
        }

        AppPreferences fPref3 = this.prefs;
        Intrinsics.checkNotNull(fPref3);
        if (!fPref3.isInterstitialStatus()) {

            Intrinsics.checkNotNull(interstitialCallback);
            interstitialCallback.onResult(false);
            return;
        }
        AppPreferences fPref4 = this.prefs;
        Intrinsics.checkNotNull(fPref4);
        int userActions = fPref4.getUserActionCounter();
        AppPreferences fPref5 = this.prefs;
        Intrinsics.checkNotNull(fPref5);
        Log.d("interrrrrrrr", "loadInterstitialAndShowInterstital 1 debug " + userActions + " ====== " + fPref5.getActionCounter() + " ");

        AppPreferences fPref6 = this.prefs;
        Intrinsics.checkNotNull(fPref6);
        int userActionCounter = fPref6.getUserActionCounter();
        AppPreferences fPref7 = this.prefs;
        Intrinsics.checkNotNull(fPref7);
        // Skip the ad until the user has performed enough actions
        if (userActionCounter < fPref7.getActionCounter()) {
            AppPreferences fPref8 = this.prefs;
            Intrinsics.checkNotNull(fPref8);
            // Example: with an action counter of 3 and a stored user count of 0, the first three
            // calls raise the count to 1, 2 and 3 and return false. The fourth sees that 3 < 3 is
            // false and goes on to the network check, which leaves the count unchanged.
            fPref8.setUserActionCounter(fPref8.getUserActionCounter() + 1);
            Intrinsics.checkNotNull(interstitialCallback);
            interstitialCallback.onResult(false);
            String tag = "firstTimeAdIssue";
            StringBuilder counterLog = new StringBuilder();
            counterLog.append("loadInterstitialAndShowInterstital 1 release ");
            AppPreferences fPref9 = this.prefs;
            Intrinsics.checkNotNull(fPref9);
            counterLog.append(fPref9.getUserActionCounter());
            counterLog.append(" ");
            Log.d(tag, counterLog.toString());
            String tag2 = "firstTimeAdIssue";
            StringBuilder limitLog = new StringBuilder();
            limitLog.append("loadInterstitialAndShowInterstital 1 release ");
            AppPreferences fPref10 = this.prefs;
            Intrinsics.checkNotNull(fPref10);
            limitLog.append(fPref10.getActionCounter());
            limitLog.append(" ");
            Log.d(tag2, limitLog.toString());
            return;
        }
        // With no network, no request is made and no dialog is shown.
        if (!ActivityUtilsKt.isNetworkConnected(activity)) {
            Intrinsics.checkNotNull(interstitialCallback);
            interstitialCallback.onResult(false);
            return;
        }

        // No cached ad, so one is loaded now. Any failure while setting up the dialog and timer is
        // ignored so that the load still starts; in that case no timeout may be pending.
        if (this.interstitialAd == null) {
            try {
                Dialog progressDialog2 = this.progressDialog;
                if (progressDialog2 != null) {
                    Intrinsics.checkNotNull(progressDialog2);
                    progressDialog2.dismiss();
                }
                showProgressDialog(activity);
                // A Handler built with no Looper argument binds to the calling thread's Looper, so
                // this must run on a thread that has one, such as the main thread.
                this.handler = new Handler();
                this.timeoutRunnable = () -> onLoadTimeout(this, overAllAppInterstitialTimerUp);
                // If neither load callback has shown an ad or failed within 4000 ms, onLoadTimeout
                // reports false; otherwise those callbacks remove the timeout through cancelTimers
                // first.
                this.handler.postDelayed(this.timeoutRunnable, 4000);
            } catch (Exception unused) {
            }
            InterstitialAd.load(activity, adId == null ? activity.getString(AppStrings.interstitial_default_id) : adId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                public void onAdLoaded(InterstitialAd loadedAd) {
                    onLoaded(loadedAd);
                }

                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                    super.onAdFailedToLoad(loadAdError);
                    // The timeout has already reported false for this request.
                    if (overAllAppInterstitialTimerUp.element) return;
                    InterstitialCallback currentCallback = InterstitialAdManager.this.callback;
                    Intrinsics.checkNotNull(currentCallback);
                    currentCallback.onResult(false);
                    InterstitialAdManager.this.cancelTimers();
                    InterstitialAdManager.Companion.setShownCount(0);
                }

                public void onLoaded(InterstitialAd loadedAd) {
                    Intrinsics.checkNotNullParameter(loadedAd, "interstitialAd");
                    super.onAdLoaded(loadedAd);
                    // Stored before the flag check, so an ad that arrives after the timeout is
                    // kept and the next call shows it through the cached-ad path.
                    InterstitialAdManager.this.interstitialAd = loadedAd;
                    try {
                        // Only show if the timeout has not already given up
                        if (!overAllAppInterstitialTimerUp.element) {
                            InterstitialAd currentAd = InterstitialAdManager.this.interstitialAd;
                            Intrinsics.checkNotNull(currentAd);
                            currentAd.setFullScreenContentCallback(InterstitialAdManager.this.fullScreenCallback);
                            InterstitialAd currentAd2 = InterstitialAdManager.this.interstitialAd;
                            Intrinsics.checkNotNull(currentAd2);
                            currentAd2.show(activity);
                            // Cancelled after show() so the timeout cannot report false for an ad
                            // that is already on screen.
                            InterstitialAdManager.this.cancelTimers();
                        }
                    } catch (Exception unused) {
                        InterstitialCallback currentCallback = InterstitialAdManager.this.callback;
                        Intrinsics.checkNotNull(currentCallback);
                        currentCallback.onResult(false);
                        InterstitialAdManager.this.cancelTimers();
                    }
                    // Written after every load outcome, even right after show(); only
                    // fullScreenCallback's showed event sets the count to 1.
                    InterstitialAdManager.Companion.setShownCount(0);
                }
            });
            return;
        }
        // Cached ad: the dialog is shown now and the ad 1500 ms later by showCachedAd. That
        // runnable takes the timeout slot, so cancelTimers removes it as well.
        Dialog progressDialog3 = this.progressDialog;
        if (progressDialog3 != null) {
            Intrinsics.checkNotNull(progressDialog3);
            progressDialog3.dismiss();
        }
        showProgressDialog(activity);
        this.handler = new Handler();
        this.timeoutRunnable = () -> showCachedAd(this, activity);
        this.handler.postDelayed(this.timeoutRunnable, 1500);
    }

    /**
     * Same flow as the ad-id overload, with three differences: there is no user action count gate,
     * the full-screen ad unit string is always used, and the load timeout comes from the splash
     * timer setting instead of a fixed 4 s.
     */
    public final void loadAndShowInterstitial(final Activity activity, final InterstitialCallback interstitialCallback) {
        Intrinsics.checkNotNullParameter(activity, "context");
        this.callback = interstitialCallback;
        final Ref.BooleanRef overAllAppInterstitialTimerUp = new Ref.BooleanRef();
        if (this.prefs== null) {
            this.prefs = AppPreferences.Companion.getOrCreate(activity);
            Log.d("firstTimeAdIssue", "myPref == null:.. ");
        }
        AppPreferences fPref = this.prefs;
        Intrinsics.checkNotNull(fPref);
        if (fPref.isAppPurchased()) {
            if (interstitialCallback != null) {
                interstitialCallback.onResult(false);
            }
            Log.d("firstTimeAdIssue", "myPref!!.appPurchased: ");
            return;
        }

        AppPreferences fPref2 = this.prefs;
        Intrinsics.checkNotNull(fPref2);
        if (!fPref2.isInterstitialStatus()) {

            Intrinsics.checkNotNull(interstitialCallback);
            interstitialCallback.onResult(false);
            Log.d("firstTimeAdIssue", "!myPref!!.isShowInterstitialAd... ");
            return;
        }
        if (!ActivityUtilsKt.isNetworkConnected(activity)) {
            Intrinsics.checkNotNull(interstitialCallback);
            interstitialCallback.onResult(false);
            Log.d("firstTimeAdIssue", "!context.isWifiAvailable(). ");
            return;
        }

        if (this.interstitialAd == null) {
            try {
                Dialog progressDialog2 = this.progressDialog;
                if (progressDialog2 != null) {
                    Intrinsics.checkNotNull(progressDialog2);
                    progressDialog2.dismiss();
                }
                showProgressDialog(activity);
                this.handler = new Handler();
                this.timeoutRunnable = () -> onDefaultLoadTimeout(this, overAllAppInterstitialTimerUp);
                AppPreferences fPref3 = this.prefs;
                // The delay is the stored splash timer value in milliseconds, since prefs was
                // filled in at the start of this call.
                this.handler.postDelayed(this.timeoutRunnable, fPref3 != null ? fPref3.getSplashTimer() : 8000L);
            } catch (Exception unused) {
            }

            InterstitialAd.load(activity, activity.getString(AppStrings.interstitial_full_screen_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                public void onAdLoaded(InterstitialAd loadedAd) {
                    onLoaded(loadedAd);
                }

                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                    super.onAdFailedToLoad(loadAdError);
                    // The timeout has already reported false for this request.
                    if (overAllAppInterstitialTimerUp.element) return;
                    InterstitialCallback currentCallback = InterstitialAdManager.this.callback;
                    Intrinsics.checkNotNull(currentCallback);
                    currentCallback.onResult(false);
                    InterstitialAdManager.this.cancelTimers();
                    InterstitialAdManager.Companion.setShownCount(0);
                }

                public void onLoaded(InterstitialAd loadedAd) {
                    Intrinsics.checkNotNullParameter(loadedAd, "interstitialAd");
                    super.onAdLoaded(loadedAd);
                    InterstitialAdManager.this.interstitialAd = loadedAd;
                    try {
                        // Only show if the timeout has not already given up
                        if (!overAllAppInterstitialTimerUp.element) {
                            InterstitialAd currentAd = InterstitialAdManager.this.interstitialAd;
                            Intrinsics.checkNotNull(currentAd);
                            currentAd.setFullScreenContentCallback(InterstitialAdManager.this.fullScreenCallback);
                            InterstitialAd currentAd2 = InterstitialAdManager.this.interstitialAd;
                            Intrinsics.checkNotNull(currentAd2);
                            currentAd2.show(activity);
                            InterstitialAdManager.this.cancelTimers();
                        }
                    } catch (Exception unused) {
                        InterstitialCallback currentCallback = InterstitialAdManager.this.callback;
                        Intrinsics.checkNotNull(currentCallback);
                        currentCallback.onResult(false);
                        InterstitialAdManager.this.cancelTimers();
                    }
                    InterstitialAdManager.Companion.setShownCount(0);
                }
            });
            return;
        }
        Dialog progressDialog3 = this.progressDialog;
        if (progressDialog3 != null) {
            Intrinsics.checkNotNull(progressDialog3);
            progressDialog3.dismiss();
        }
        showProgressDialog(activity);
        this.handler = new Handler();
        this.timeoutRunnable = () -> showCachedDefaultAd(this, activity);
        this.handler.postDelayed(this.timeoutRunnable, 1500);
    }

    public final ProgressDialog getProgressDialog() {
        return this.progressDialog;
    }

    /**
     * Builds a new non-cancelable dialog on every call and replaces progressDialog with it. When
     * the activity is finishing or destroyed nothing is built, and progressDialog keeps the old
     * dialog that the callers have just dismissed.
     */
    public final void showProgressDialog(Activity activity) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            this.progressDialog = new ProgressDialog(activity, StyleIds.ProgressDialogStyles);
            ProgressDialog dialog = this.progressDialog;
            if (dialog != null) {
                dialog.setMessage(activity.getString(AppStrings.loading_ad));
            }
            if (dialog != null) {
                dialog.setCancelable(false);
            }
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
            }
            if (dialog != null) {
                dialog.show();
            }
        }
    }
}

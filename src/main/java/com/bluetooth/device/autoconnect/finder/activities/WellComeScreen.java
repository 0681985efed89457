/*
 * Runs the splash screen: it gathers ad consent, copies remote configuration into the app
 * preferences, then fires a delayed runnable that either shows a start button or clicks it at
 * once, leading through an ad to the next screen. Online, control goes requestConsentInfo,
 * loadConsentStatus, then onConsentInfoUpdated or handleConsentError, initializeAds,
 * fetchRemoteConfig, onRemoteConfigFetched, startSplashTimer; offline it goes straight to
 * startSplashTimer. The prefs object is shared by every step and read null-safely throughout. The
 * timer fields keep a pending run alive across onStop and onRestart, and each resume also checks
 * for a flexible app update.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bluetooth.device.autoconnect.finder.AutoBlueToothApplication;
import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager;
import com.bluetooth.device.autoconnect.finder.adsutils.OpenAppAdManager;
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import ads.nativead.InterstitialAdLoader;
import billing.BillingManager;
import ui.binding.LottieProgressBinding;
import app.core.ActivityUtilsKt;
import app.core.AppPreferences;
import app.core.FullscreenHelper;
import app.core.LocaleBaseActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

public final class WellComeScreen extends LocaleBaseActivity {

    /**
     * Main-looper handler that holds every posted run of runnable; cancelSplashTimer removes them
     * from it.
     */
    public Handler handler;
    /**
     * Built once in onCreate; each run sets the button's click handler and then either reveals the
     * button or clicks it.
     */
    public Runnable runnable;
    public LottieProgressBinding binding;

    /**
     * Read and written by every step of the splash flow; every use checks it for null first.
     */
    public AppPreferences prefs;

    /**
     * Assigned in requestConsentInfo; onConsentInfoUpdated reads it, which works because that
     * callback is reached only after the request has been made.
     */
    public ConsentInformation consentInformation;

    // True from startSplashTimer until the runnable runs, so onRestart re-posts a run that onStop
    // cancelled.
    private boolean timerPending;

    // True from onStop to onRestart: a run asked for meanwhile waits for onRestart to post it.
    private boolean stopped;

    // Set when the update flow starts, so the resume after the user dismisses it does not start it
    // again.
    private boolean updateOffered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LottieProgressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // On Android P and later the layout extends into the short-edge display cutout area.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        prefs = AppPreferences.Companion.getOrCreate(this);
        // Mirrors the billing purchased state into prefs each time it changes while this activity
        // is started; the cast expects the LiveData to hold Boolean values.
        BillingManager.instance.getPurchasedState().observe(this, new FunctionObserver(new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object value) {
                Boolean aBoolean = (Boolean) value;
                if (prefs != null) {
                    prefs.setAppPurchased(aBoolean);
                }
                return Unit.INSTANCE;
            }
        }));
        // Bound to the main looper so the runnable can touch views.
        handler = new Handler(Looper.getMainLooper());

        // Setup timer
        runnable = new Runnable() {
            @Override
            public void run() {
                // Cleared first so onRestart does not re-post a run that has already happened.
                timerPending = false;
                if (binding!=null) {
                    TextView button = binding.button;
                    if (button!=null){
                        // setOnClickListener replaces any earlier listener, so repeated runs do
                        // not stack handlers.
                        button.setOnClickListener(v -> {
                            boolean isSplashInterstitialOrAppOpen = false;
                            if (prefs != null) {
                                isSplashInterstitialOrAppOpen = prefs.isSplashInterstitialOrAppOpen();
                            }
                            ActivityUtilsKt.logClickEvent("splash_screen","lets_start_clicked");
                            // Unpurchased users go through an ad: the
                            // isSplashInterstitialOrAppOpen flag picks the interstitial manager
                            // with AdCompletionCallback, otherwise the loader, whose loaded result
                            // navigateAfterAd uses to set the action counter.
                            if (prefs != null && !prefs.isAppPurchased()) {
                                 if(isSplashInterstitialOrAppOpen){
                                     InterstitialAdManager.Companion.getInstance().loadAndShowInterstitial(WellComeScreen.this,new AdCompletionCallback(WellComeScreen.this));

                                 }else {
                                     InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(WellComeScreen.this);
                                     interstitialAdLoader.loadAd(WellComeScreen.this, isLoaded -> navigateAfterAd(WellComeScreen.this, isLoaded));
                                 }

                            }else{
                                // Reached by purchased users and when prefs is null; no ad is
                                // shown, and the language screen wins if enabled, otherwise the
                                // main screen opens.
                                if(prefs!=null && prefs.isLanguageShow()) {
                                    Intent intent = new Intent(WellComeScreen.this, LocalizationScreen.class);
                                    intent.putExtra("from", "splash");
                                    startActivity(intent);
                                    finish();
                                }else{
                                    Intent intent = new Intent(WellComeScreen.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
                    }

                }
                // With the flag on, the user must tap the revealed button; with it off,
                // performClick runs the same handler at once, which is why the listener is set
                // above before this point.
                if (prefs != null && prefs.isSplashInterstitialOrAppOpen()) {
                    if (binding!=null) {
                        View button = binding.button;
                        if (button!=null){
                            button.setVisibility(View.VISIBLE);
                        }
                    }
                    if (binding!=null) {
                        View progressBar = binding.progressBar;
                        if (progressBar!=null){
                            progressBar.setVisibility(View.GONE);
                        }

                    }
                }else {
                    if (binding!=null) {
                        MaterialButton button = binding.button;
                        if (button!=null){
                            button.performClick();
                        }

                    }

                }
            }
        };

        // The first callback starts the consent chain, which later starts the timer itself; the
        // second starts the timer after 2000 ms without fetching remote config, so prefs keeps its
        // stored values.
        ActivityUtilsKt.checkInternetWithTimeout(8, () -> {
            requestConsentInfo();
            return Unit.INSTANCE;
        }, () -> {
            startSplashTimer(2000L);
            return Unit.INSTANCE;
        });
        if (prefs != null) {
            // Set on every creation of this screen.
            prefs.setFirstTimeHome(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the update dialog; updateOffered keeps
        // the flow from starting twice.
        checkAppUpdate();
        FullscreenHelper.INSTANCE.enableFullscreen(this);
    }

    public final AppPreferences getAppManager() {
        return prefs;
    }

    /**
     * Fetches and activates remote config, copies each key into prefs, then calls success with
     * true; on failure only the splash timer is set, to 2000, and success gets false. The callback
     * runs when the task completes, so callers must continue from it rather than after this method
     * returns.
     */
    public final void fetchRemoteConfig(Function1<Boolean, Unit> success) {
        final FirebaseRemoteConfig mFirebaseRemoteConfiguration = FirebaseRemoteConfig.getInstance();
        // A minimum interval of zero lets each call fetch from the server instead of serving a
        // cached result.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L)
                .build();
        mFirebaseRemoteConfiguration.setConfigSettingsAsync(configSettings);

        mFirebaseRemoteConfiguration.fetchAndActivate().addOnCompleteListener((task) -> {
            if (task.isSuccessful()) {
                if (prefs != null) {
                    prefs.setInterstitialStatus(mFirebaseRemoteConfiguration.getBoolean("bluetoothInterstitial"));
                }
                if (prefs != null) {
                    prefs.setBannerStatus(mFirebaseRemoteConfiguration.getBoolean("bluetoothBanner"));
                }
                if (prefs != null) {
                    prefs.setCollapsableBannerStatus(mFirebaseRemoteConfiguration.getBoolean("bluetoothCollpasableBanner"));
                }
                if (prefs != null) {
                    prefs.setPairedDevicesCollapsibleShow(mFirebaseRemoteConfiguration.getBoolean("paired_devices_collapsible_show"));
                }
                if (prefs != null) {
                    prefs.setManualConnectCollapsibleShow(mFirebaseRemoteConfiguration.getBoolean("manual_connect_collapsible_show"));
                }

                if (prefs != null) {
                    prefs.setOpenAppShowAd(mFirebaseRemoteConfiguration.getBoolean("bluetoothAppOpen"));
                }
                if (prefs != null) {
                    prefs.setNativeAdStatus(mFirebaseRemoteConfiguration.getBoolean("bluetoothNative"));
                }
                if (prefs != null) {
                    prefs.setOnboardingShow(mFirebaseRemoteConfiguration.getBoolean("isOnboardingShow"));
                }
                if (prefs != null) {
                    prefs.setLanguageShow(mFirebaseRemoteConfiguration.getBoolean("isLanguageShow"));
                }
                if (prefs != null) {
                    prefs.setSplashInterstitialOrAppOpen(mFirebaseRemoteConfiguration.getBoolean("isSplashInterstitialOrAppOpen"));
                }
                if (prefs != null) {
                    prefs.setExitAppNativeAdStatus(mFirebaseRemoteConfiguration.getBoolean("bluetoothExitAppNative"));
                }
                if (prefs != null) {
                    // Long values are narrowed to int by cast, so values beyond int range wrap.
                    prefs.setActionCounter((int) mFirebaseRemoteConfiguration.getLong("interstitialActionCounter"));
                }
                if (prefs != null) {
                    prefs.setPremiumScreenNumber((int) mFirebaseRemoteConfiguration.getLong("premiumScreenNumber"));
                }
                if (prefs != null) {
                    // The stored timer is the remote value plus 2000: a remote 3000 stores 5000,
                    // and a missing key, read as 0, stores 2000.
                    prefs.setSplashTimer((int) mFirebaseRemoteConfiguration.getLong("splashTimer") + 2000);
                }
                if (prefs != null) {
                    prefs.setProCrossButtonTimer((int) mFirebaseRemoteConfiguration.getLong("proCrossButtonTimer"));
                }
                if (prefs != null) {
                    prefs.setHomeNativeOrBannerShown(mFirebaseRemoteConfiguration.getBoolean("isHomeNativeOrBannerShown"));
                }
                Log.d("BannerAD", "onCreate: firebase value " + mFirebaseRemoteConfiguration.getBoolean("isHomeNativeOrBannerShown") + " ");
                if (prefs != null) {
                    prefs.setOnboardingTitle1(mFirebaseRemoteConfiguration.getString("onboarding_title_1"));
                }
                if (prefs != null) {
                    prefs.setOnboardingTitle2(mFirebaseRemoteConfiguration.getString("onboarding_title_2"));
                }
                if (prefs != null) {
                    prefs.setOnboardingTitle3(mFirebaseRemoteConfiguration.getString("onboarding_title_3"));
                }
                if (prefs != null) {
                    prefs.setOnboardingTitle4(mFirebaseRemoteConfiguration.getString("onboarding_title_4"));
                }
                if (prefs != null) {
                    prefs.setFirstClickMustAd(mFirebaseRemoteConfiguration.getBoolean("isFirstClickMustAd"));
                }

                if (prefs != null) {
                    prefs.setShowHomeCollapsableBanner(mFirebaseRemoteConfiguration.getBoolean("isShowHomeCollapsableBanner"));
                }
                if (prefs != null) {
                    prefs.setShowLanguageCollapsableBanner(mFirebaseRemoteConfiguration.getBoolean("isShowLanguageCollapsableBanner"));
                }
                if (prefs != null) {
                    prefs.setShowHomeNative1(mFirebaseRemoteConfiguration.getBoolean("isShowHomeNative1"));
                }
                if (prefs != null) {
                    prefs.setShowHomeNative12(mFirebaseRemoteConfiguration.getBoolean("isShowHomeNative2"));
                }
                if (prefs != null) {
                    prefs.setShowLanguageNative(mFirebaseRemoteConfiguration.getBoolean("isShowLanguageNative"));
                }
                if (prefs != null) {
                    prefs.setShowSplashLanguageBanner(mFirebaseRemoteConfiguration.getBoolean("isShowSplashLanguageBanner"));
                }

                if (prefs != null) {
                    prefs.setShowSplashLanguageNative(mFirebaseRemoteConfiguration.getBoolean("isShowSplashLanguageNative"));
                }
                if (prefs != null) {
                    prefs.setMustInterstitialBluetoothScan(mFirebaseRemoteConfiguration.getBoolean("must_interstitial_bluetooth_scan"));
                }
                if (prefs != null) {
                    prefs.setMustInterstitialBluetoothDetails(mFirebaseRemoteConfiguration.getBoolean("must_interstitial_bluetooth_details"));
                }
                if (prefs != null) {
                    prefs.setMustInterstitialBottomAdvancedClick(mFirebaseRemoteConfiguration.getBoolean("must_interstitial_bottom_advanced_click"));
                }

                if (prefs != null) {
                    prefs.setMustInterstitialBottomControlsClick(mFirebaseRemoteConfiguration.getBoolean("must_interstitial_bottom_controls_click"));
                }
                if (prefs != null) {
                    prefs.setMustInterstitialBottomEventsClick(mFirebaseRemoteConfiguration.getBoolean("must_interstitial_bottom_events_click"));
                }
                if (prefs != null) {
                    prefs.setMustInterstitialBottomHomeClick(mFirebaseRemoteConfiguration.getBoolean("must_interstitial_bottom_home_click"));
                }
                if (prefs != null) {
                    prefs.setMustInterstitialLanguageScreen(mFirebaseRemoteConfiguration.getBoolean("must_interstitial_language_screen"));
                }
                if (prefs != null) {
                    prefs.setMustInterstitialOnboardingScreen(mFirebaseRemoteConfiguration.getBoolean("must_interstitial_onboarding_screen"));
                }
                if (prefs != null) {
                    prefs.setMustInterstitialPremiumInappScreen(mFirebaseRemoteConfiguration.getBoolean("must_interstitial_premium_inapp_screen"));
                }
                if (prefs != null) {
                    prefs.setFirebaseOpenAppAdCounter((int) mFirebaseRemoteConfiguration.getLong("appOpenTotalAdsPerAppSession"));
                }
                if (prefs != null) {
                    prefs.setTotalInterstitialAds((int) mFirebaseRemoteConfiguration.getLong("interstitialTotalAdsPerAppSession"));
                }

                if (prefs != null) {
                    prefs.setSplashBtnText(mFirebaseRemoteConfiguration.getString("splash_btn_text"));
                }

                if (prefs != null) {
                    prefs.setLanguageScreenAdType((int) mFirebaseRemoteConfiguration.getLong("languageScreenAdType"));
                }

                if (prefs != null) {
                    prefs.setOnboardingScreen1AdType((int) mFirebaseRemoteConfiguration.getLong("onboardingScreen1AdType"));
                }

                if (prefs != null) {
                    prefs.setOnboardingScreen3AdType((int) mFirebaseRemoteConfiguration.getLong("onboardingScreen3AdType"));
                }
                if (prefs != null) {
                    prefs.setHomeScreenTest((int) mFirebaseRemoteConfiguration.getLong("homeScreenTest"));
                }

                // Reached only after every key is copied, so onRemoteConfigFetched sees the new
                // values, including the button text.
                success.invoke(true);
            } else {
                Log.d("BannerAD", "values failddddd");
                if (prefs != null) {
                    // No other key is touched here; prefs keeps whatever an earlier successful
                    // fetch stored.
                    prefs.setSplashTimer(2000);
                }
                success.invoke(false);
            }
            return;
        });
    }


    /**
     * Marks a run as pending before posting, so a call made while stopped is kept for onRestart
     * instead of lost.
     */
    public final void startSplashTimer(long delay) {
        timerPending = true;
        if (!stopped) handler.postDelayed(runnable, delay);
    }

    public final void cancelSplashTimer() {
        // Removes queued runs only; timerPending stays set, which is what lets onRestart post
        // again.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onStop() {
        // Cancel the pending splash timer
        cancelSplashTimer();
        // Set after cancelling, so a timer started between here and onRestart is deferred rather
        // than posted.
        stopped = true;
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        stopped = false;
        if (timerPending) {
            // The re-posted run always waits 2000 ms, whatever delay the cancelled one had; for
            // example, a zero delay after a successful fetch becomes 2000.
            startSplashTimer(2000L);
        }
    }

    /**
     * Asks the consent platform for updated state. Success continues to loadConsentStatus and
     * failure to handleConsentError, and both paths end by starting the splash timer.
     */
    public final void requestConsentInfo() {
        // Debug settings are built but not applied to the request
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .addTestDeviceHashedId(getDeviceHash(this))
                .setDebugGeography(1)
                .build();


        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)

                .build();
        // Kept in the field because onConsentInfoUpdated later asks it whether ads may be
        // requested.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> loadConsentStatus(),
                formError -> handleConsentError(formError)
        );
    }


    /**
     * Produces an uppercase hex MD5 of the device's ANDROID_ID: 16 digest bytes give 32
     * characters. If MD5 is unavailable, the exception is printed and the initial empty hash is
     * returned.
     */
    public final String getDeviceHash(Activity activity) {
        String hash = "";
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(androidId.getBytes(Charsets.UTF_8));
            // A limit of -1 means no truncation, so the "..." marker never appears; each byte
            // passes through toHexString before the whole string is uppercased.
            hash = ArraysKt.joinToString(bytes, "", "", "", -1, "...", WellComeScreen::toHexString).toUpperCase(Locale.getDefault());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return hash;
    }

    public final void loadConsentStatus() {
        // The form is shown only if the platform requires it; the callback then reaches
        // onConsentInfoUpdated, with formError null when nothing failed.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                this,
                formError -> onConsentInfoUpdated(this, formError)
        );
    }

    static private void onConsentInfoUpdated(WellComeScreen screen, FormError formError) {
        // A form error is only logged; the next step depends on canRequestAds alone.
        if (formError != null) {
            Log.d("consentTest", "Error: " + formError.getErrorCode() + " - " + formError.getMessage());
        }

        // When ads cannot be requested, the splash timer starts with the values prefs already holds,
        // as on the offline path.
        if (screen.consentInformation.canRequestAds()) {
            screen.initializeAds();
        } else {
            screen.startSplashTimer(2000L);
        }
    }

    public final void handleConsentError(FormError error) {
        Log.w("consentTest", "Consent error: " + error.getMessage());
        // A failed consent update still initializes ads and fetches remote config, unlike consent
        // that does not allow ads, which only starts the timer.
        initializeAds();
    }

    public final void initializeAds() {
        // The remote config fetch, interstitial manager creation, open-app ad reset and Mobile Ads
        // initialization all start here without waiting on one another; only the fetch result
        // drives the next step.
        fetchRemoteConfig(success -> {
                    onRemoteConfigFetched(success);
                    return Unit.INSTANCE;
                }
        );
        // Creates the interstitial manager instance ahead of use
        InterstitialAdManager.Companion.getInstance();
        AutoBlueToothApplication application = AutoBlueToothApplication.Companion.getInstance();
        if (application != null) {
            OpenAppAdManager openAppAdManager = application.getOpenAppAdManager();
            if(null!=openAppAdManager) {
                openAppAdManager.resetAd();
            }
        }
        // The completion listener does nothing, so the splash timer does not wait for SDK
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        return;
                    }
                }
        );
    }


    private void onRemoteConfigFetched(boolean success) {
        Log.d("TAGGGG", "initMobileAdsSdkForAds: " + success + " ");
        if (binding!=null) {
            TextView button = binding.button;
            if (button!=null){
                // The text is set before the timer starts so the revealed button shows the remote
                // label; after a failed fetch it keeps the label prefs already held, and a null
                // prefs sets null text.
                button.setText(prefs!=null?prefs.getSplashBtnText():null);
            }

        }
        // The splash runnable is started with no delay after a successful fetch, and after the
        // 2000 ms the failure branch stores after a failed one.
        startSplashTimer(success ? 0L : 2000L);
    }

    /**
     * Used on the InterstitialAdLoader path. A loaded ad resets the user action counter to 0;
     * otherwise the counter is set to the configured action counter, so a remote
     * interstitialActionCounter of 3 sets it to 3. Routing then matches AdCompletionCallback: the
     * language screen, else the main screen if purchased, else the premium screen.
     */
    private static void navigateAfterAd(WellComeScreen screen, boolean isLoaded) {
        if (isLoaded) {
            AppPreferences appPreferences = screen.prefs;
            if (appPreferences != null) {
                appPreferences.setUserActionCounter(0);
            }
        } else {
            AppPreferences appPreferences = screen.prefs;
            if (appPreferences != null) {
                Integer actionCounter = appPreferences.getActionCounter();
                appPreferences.setUserActionCounter(actionCounter);
            }
        }
        AppPreferences appPreferences = screen.prefs;
        if (appPreferences != null && appPreferences.isLanguageShow()) {
            Intent intent = new Intent(screen, LocalizationScreen.class);
            intent.putExtra("from", "splash");
            screen.startActivity(intent);
            screen.finish();
        } else if (appPreferences != null && appPreferences.isAppPurchased()) {
            screen.startActivity(new Intent(screen, MainActivity.class));
            screen.finish();
        } else {
            Intent intent = new Intent(screen, PremiumScreen.class);
            intent.putExtra("from", "splash");
            screen.startActivity(intent);
            screen.finish();
        }
    }

    /**
     * Formats one byte as two lowercase hex digits, treating a negative byte as unsigned: -1 gives
     * ff and 10 gives 0a.
     */
    public static CharSequence toHexString(byte b) {
        return String.format("%02x", b);
    }

    /**
     * Queries the Play update service on each call and hands a successful result to
     * startUpdateFlow; a failed query does nothing.
     */
    public final void checkAppUpdate() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(result -> {
            // Success
            startUpdateFlow(appUpdateManager, this, result);
        });
        appUpdateInfoTask.addOnFailureListener(e -> {
            // Failure
        });

        appUpdateInfoTask.addOnSuccessListener(result -> {
        });
    }

    private static Unit startUpdateFlow(AppUpdateManager appUpdateManager, WellComeScreen screen, AppUpdateInfo appUpdateInfo) {
        // The flow starts only when an update is available and the flexible type is allowed, once
        // per screen. Any other state does nothing.
        if (!screen.updateOffered && appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            // Set before starting, so even if the start throws, later resumes of this activity
            // instance do not try again.
            screen.updateOffered = true;
            try {
                // The flexible flow lets the user keep using the app while the update downloads;
                // its result is delivered to this activity under request code 1001.
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.FLEXIBLE,
                        screen,
                        1001 // Request code
                );

            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }



}

package com.bluetooth.device.autoconnect.finder;

import android.app.Application;

import com.bluetooth.device.autoconnect.finder.adsutils.OpenAppAdManager;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.core.AppPreferences;
import app.core.InstallIdentifier;
import billing.BillingManager;

/**
 * The application: sets up Firebase, preferences, billing and the app-open ad manager once per
 * process, and holds the instance the rest of the app reads.
 */
public class AutoBlueToothApplication extends Application {

    public static final Companion Companion = new Companion();

    public static AutoBlueToothApplication instance;

    /**
     * Whether the install identifier file already existed; written by InstallIdentifier from its
     * own thread.
     */
    public static volatile boolean identifierFound;

    private OpenAppAdManager openAppAdManager;

    private FirebaseAnalytics firebaseAnalytics;

    public static AutoBlueToothApplication getInstance() {
        return instance;
    }

    public final OpenAppAdManager getOpenAppAdManager() {
        return openAppAdManager;
    }

    public final FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Firebase's own provider would do this from the merged manifest; it returns the existing
        // app when that already ran.
        FirebaseApp.initializeApp(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AppPreferences.Companion.getOrCreate(this);
        BillingManager.instance.init(this);
        openAppAdManager = new OpenAppAdManager(this);
        InstallIdentifier.INSTANCE.createIdentifierAsync(this);
    }

    public static final class Companion {

        public final AutoBlueToothApplication getInstance() {
            return instance;
        }

        public final void setIdentifierFound(boolean found) {
            identifierFound = found;
        }
    }
}

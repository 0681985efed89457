/*
 * Routes the user out of the splash screen once the interstitial flow ends, reading flags from the
 * screen's preferences. A shown ad resets the user action counter to zero before routing. The
 * screen is finished on every branch, so going back does not return to it.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import android.content.Intent;

import com.bluetooth.device.autoconnect.finder.adsutils.InterstitialAdManager;
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen;

/**
 * Callback for the splash interstitial ad; opens the next screen once the ad flow ends.
 */
public final class AdCompletionCallback implements InterstitialAdManager.InterstitialCallback {

    private final WellComeScreen screen;

    public AdCompletionCallback(WellComeScreen screen) {
        this.screen = screen;
    }


    @Override
    public void onResult(boolean isShown) {
        if (isShown) {
            if (screen.getAppManager() != null) {
                screen.getAppManager().setUserActionCounter(0);
            }
        }


        // The language screen takes priority over purchase state. A purchased user goes to the
        // main screen, and everyone else, including when preferences are null, lands on the
        // premium screen tagged from=splash.
        if(screen.getAppManager() != null && screen.getAppManager().isLanguageShow()){
            Intent intent = new Intent(screen, LocalizationScreen.class);
            intent.putExtra("from","splash");
            screen.startActivity(intent);
            screen.finish();
        }else if(screen.getAppManager()!=null && screen.getAppManager().isAppPurchased()){
            Intent intent = new Intent(screen, MainActivity.class);
            screen.startActivity(intent);
            screen.finish();
        }else{
            Intent intent = new Intent(screen, PremiumScreen.class);
            intent.putExtra("from","splash");
            screen.startActivity(intent);
            screen.finish();
        }
    }

}

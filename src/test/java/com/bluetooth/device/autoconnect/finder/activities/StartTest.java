package com.bluetooth.device.autoconnect.finder.activities;

import static org.junit.Assert.assertEquals;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.nextStarted;

import android.content.Intent;
import android.provider.Settings;

import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher intent opens the splash, which routes on by itself. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSplashGoesOnToThePaywallOnAnUnpaidFirstRun() {
        freshPrefs();
        // With a network the splash takes the online path, whose consent step hashes ANDROID_ID, as a device has.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), WellComeScreen.class);
        WellComeScreen splash = Robolectric.buildActivity(WellComeScreen.class, launcher).setup().get();

        Intent next = nextStarted();
        assertEquals(PremiumScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("splash", next.getStringExtra("from"));
    }
}

/*
 * Walks every row of the settings screen and checks the intent each one starts. The app's own
 * screens are checked by class, store links by data string, and the privacy and share rows through
 * the intent wrapped in EXTRA_INTENT. The feedback dialog is tried twice. Blank text gives an
 * error toast and starts nothing, while real text closes the dialog and starts a send intent
 * ending with that text. Back then finishes the screen.
 */
package com.bluetooth.device.autoconnect.finder.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.nextStarted;
import static testsupport.TestSupport.offline;
import static testsupport.TestSupport.runFor;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bluetooth.device.autoconnect.finder.R;
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen;
import com.bluetooth.device.autoconnect.finder.intromodule.OnboardingActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ui.binding.ActivitySettingBinding;

/** The settings screen: each row starts its intent; feedback checks its text; back closes after the gate. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothSettingScreenTest {

    @Test
    public void rowsStartTheirIntentsFeedbackChecksItsTextAndBackCloses() {
        freshPrefs();
        offline();
        BluetoothSettingScreen screen = Robolectric.buildActivity(BluetoothSettingScreen.class).setup().get();
        // The binding is attached to the content view's first child, which is the layout the
        // activity has already inflated, so clicks reach the screen's own listeners.
        ActivitySettingBinding b = ActivitySettingBinding.bind(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        // Both the check-update row and the rate row must open this store link, which is built
        // from the app's package name.
        String market = "market://details?id=" + screen.getPackageName();

        b.mbtLangLayout.performClick();
        assertEquals(LocalizationScreen.class.getName(), nextStarted().getComponent().getClassName());
        b.mbtCheckUpdateLayout.performClick();
        assertEquals(market, nextStarted().getDataString());
        b.mbtRate.performClick();
        assertEquals(market, nextStarted().getDataString());
        b.mbtPrivacyLayout.performClick();
        // The privacy and share rows start a wrapper intent, and the intent that is checked is the
        // one held in its EXTRA_INTENT extra.
        assertEquals("https://studio.example/privacy_policy.html",
                ((Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        b.mbtShare.performClick();
        assertEquals(Intent.ACTION_SEND, ((Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        b.mbtAppMore.performClick();
        assertTrue(nextStarted().getDataString().startsWith("market://search?q=pub:"));
        b.mbtUserGuideLayout.performClick();
        assertEquals(OnboardingActivity2.class.getName(), nextStarted().getComponent().getClassName());
        b.mbtUpgradePro.performClick();
        assertEquals(PremiumScreen.class.getName(), nextStarted().getComponent().getClassName());

        b.mbtFeedbackLayout.performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        ((EditText) feedback.findViewById(R.id.feedbackInput)).setText("   ");
        feedback.findViewById(R.id.feedbackSubmit).performClick();
        assertEquals(screen.getString(R.string.bt_feedback_error_title) + "\n"
                + screen.getString(R.string.bt_feedback_error_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        b.mbtFeedbackLayout.performClick();
        // The dialog is fetched again after the reopen click instead of reusing the earlier
        // reference.
        feedback = ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.feedbackInput)).setText("Works well");
        feedback.findViewById(R.id.feedbackSubmit).performClick();
        // A valid submit closes the dialog and starts a send intent. Its text may begin with other
        // content, so only the ending is checked.
        assertFalse(feedback.isShowing());
        Intent email = nextStarted();
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).endsWith("Works well"));

        b.backBtnLayout.performClick();
        runFor(100);
        assertTrue(screen.isFinishing());
    }
}

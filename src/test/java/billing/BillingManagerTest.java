/*
 * Exercises the shared BillingManager instance under Robolectric, where no store answers. The
 * queries leave the purchased state false and the lifetime product details null. Only
 * handInPurchase flips both the manager's state and the stored preference. The second test also
 * checks that an open LocalizationScreen hides its toolbar row. storeUnpaid runs after each test.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.handInPurchase;
import static testsupport.TestSupport.storeUnpaid;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.core.AppPreferences;
import com.bluetooth.device.autoconnect.finder.R;
import com.bluetooth.device.autoconnect.finder.activities.LocalizationScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Billing on the real client: unpaid with no store; only a purchase handed in through its purchase path pays. */
@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    @After
    public void unpaid() {
        storeUnpaid();
    }

    @Test
    public void theClientTheApplicationConnectsAnswersUnpaidWithNoStore() {
        AppPreferences prefs = freshPrefs();
        BillingManager billing = BillingManager.instance;
        billing.queryInAppPurchases(false);
        billing.querySubscriptionPurchases();
        billing.queryLifetimeProduct();
        // The query results may arrive through the main looper, so all queued tasks run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(billing.getPurchasedState().getValue());
        assertFalse(prefs.isAppPurchased());
        assertNull(billing.getLifetimeProductDetails());
    }

    @Test
    public void aHandedInPurchasePaysAndTheScreensDropTheirAds() {
        AppPreferences prefs = freshPrefs();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalizationScreen.class).putExtra("from", "fromDrawer");
        LocalizationScreen screen = Robolectric.buildActivity(LocalizationScreen.class, intent).setup().get();
        // The row is shown before the purchase. Its GONE state afterwards therefore comes from the
        // purchase, not from the layout default.
        assertTrue(screen.findViewById(R.id.toolbar_row).isShown());
        handInPurchase();
        assertTrue(BillingManager.instance.getPurchasedState().getValue());
        assertTrue(prefs.isAppPurchased());
        assertEquals(View.GONE, screen.findViewById(R.id.toolbar_row).getVisibility());
    }
}

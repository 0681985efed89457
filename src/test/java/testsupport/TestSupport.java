package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import app.core.AppPreferences;
import com.bluetooth.device.autoconnect.finder.bluetoothlogs.AppDatabase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import billing.BillingManager;
import org.json.JSONException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: fresh preferences, no network, running the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /** AppPreferences keeps its handle and instance in statics, which outlive one test's application. */
    public static AppPreferences freshPrefs() {
        AppPreferences.prefs = null;
        AppPreferences.setInstance(null);
        return AppPreferences.getOrCreate(RuntimeEnvironment.getApplication());
    }

    /** The Room database is a process singleton too; a new test's application gets its own. */
    public static AppDatabase freshDatabase() {
        AppDatabase.setInstance(null);
        return AppDatabase.companion.getDatabase(RuntimeEnvironment.getApplication());
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Back on a connected network after offline(). */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper's clock forward, letting background threads post back meanwhile. */
    public static void runFor(long millis) {
        for (long ms = 0; ms < millis; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and lets background threads work) until the condition holds, for at most 30 s. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.nanoTime() + 30_000_000_000L;
        boolean reached;
        while (!(reached = condition.getAsBoolean()) && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(20);
        }
        assertTrue("condition not reached", reached);
    }

    /** The next activity the app starts, waiting for it up to 30 s. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A test's own purchase: a purchased lifetime item handed to BillingManager through its own
     * purchase path, as the store's purchase query would report it.
     */
    public static void handInPurchase() {
        try {
            Purchase purchase = new Purchase("{\"productId\":\"bluetooth.sda.liftimepurchase\","
                    + "\"purchaseToken\":\"test-token\",\"purchaseState\":0}", "test-signature");
            BillingManager.onInAppPurchasesQueried(BillingResult.newBuilder().setResponseCode(0).build(),
                    List.of(purchase));
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** BillingManager's purchase state is a process static: back to unpaid after a test that bought. */
    public static void storeUnpaid() {
        BillingManager.purchasedState.setValue(false);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}

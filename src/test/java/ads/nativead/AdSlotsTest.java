/*
 * Robolectric tests of the native and banner ad loaders. They check which of the shimmer, ad view
 * and container are visible right after a load and after the main looper runs its queued work. One
 * activity and one set of views serve every check, so visibility is reset before each reuse.
 * record collects the loaded flags reported by loaders that take a callback, which lets the tests
 * count callbacks as well. Prefs are reset at the start of each test, and storeUnpaid runs after
 * each test.
 */
package ads.nativead;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestSupport.freshPrefs;
import static testsupport.TestSupport.handInPurchase;
import static testsupport.TestSupport.offline;
import static testsupport.TestSupport.online;
import static testsupport.TestSupport.storeUnpaid;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import kotlin.Unit;
import java.util.List;

/** Native and banner slots: shimmer while loading, hidden on no fill, offline or purchased. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShimmerFrameLayout shimmer = new ShimmerFrameLayout(screen);
    private final NativeAdView adView = new NativeAdView(screen);
    private final FrameLayout container = new FrameLayout(screen);
    private final FrameLayout adFrame = new FrameLayout(screen);
    /**
     * Collects the booleans passed by loaders that take a callback. A test can then assert both
     * how many callbacks came and what they were.
     */
    private final List<Boolean> results = new ArrayList<>();

    @After
    public void unpaid() {
        storeUnpaid();
    }

    /**
     * Matches a Kotlin (Boolean) -> Unit function, so this::record can be passed as a loader
     * callback. For that reason it must return Unit.INSTANCE.
     */
    private Unit record(Boolean loaded) {
        results.add(loaded);
        return Unit.INSTANCE;
    }

    /**
     * Wraps each loader call as one action, so a loop can run the same assertions on several
     * loaders.
     */
    private interface Slot {
        void load();
    }

    private void assertHidden(View... views) {
        for (View view : views) {
            assertEquals(View.GONE, view.getVisibility());
        }
    }

    /**
     * Runs every task due on the main looper, which delivers the loader's result. Before this call
     * the slot is still in its loading state.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The natives sharing loadNativeAd: shimmer while loading, hidden on no fill; offline or purchased, hidden with no request. */
    @Test
    public void nativeSlotsShimmerWhileLoadingAndHideOnNoFillOfflineOrPurchased() {
        freshPrefs();
        Slot[] slots = {
                () -> SmallNativeAdLoader.INSTANCE.loadSmallNativeAd(screen, shimmer, adView),
                () -> MediaNativeAdLoader.INSTANCE.loadNativeAdWithMedia(screen, shimmer, adView),
                () -> SmallNativeAdLanguageLoader.INSTANCE.loadNativeAd(screen, shimmer, adView, this::record)};
        for (Slot slot : slots) {
            slot.load();
            // Checked right after load and before idle: at this point the shimmer is visible and
            // the ad view is hidden.
            assertEquals(View.VISIBLE, shimmer.getVisibility());
            assertHidden(adView);
            idle();
            assertHidden(shimmer, adView);
        }
        // Only the language loader takes a callback, so the no-fill runs yield exactly one false.
        assertEquals(List.of(false), results);
        // Gate 0 goes offline. Gate 1 goes back online and hands in a purchase, so each gate on
        // its own must hide every slot.
        for (int gate = 0; gate < 2; gate++) {
            if (gate == 0) {
                offline();
            } else {
                online();
                handInPurchase();
            }
            for (Slot slot : slots) {
                // The shimmer is set visible first, so the hidden check proves the loader hid it
                // rather than passing on a leftover state.
                shimmer.setVisibility(View.VISIBLE);
                slot.load();
                assertHidden(shimmer, adView);
            }
        }
        // The list still has one entry, so under both gates the language loader never called its
        // callback.
        assertEquals(List.of(false), results);
    }

    /** SmallNativeAdLoaderOne / Two load whatever the state; each no fill hides the slot. */
    @Test
    public void smallNativeOneAndTwoHideOnNoFill() {
        // Native ad status is switched on first. The two loaders each report false, giving two
        // entries.
        freshPrefs().setNativeAdStatus(true);
        Slot[] slots = {
                () -> SmallNativeAdLoaderOne.INSTANCE.loadAd(screen, shimmer, adView, this::record),
                () -> SmallNativeAdLoaderTwo.INSTANCE.loadAd(screen, shimmer, adView, this::record)};
        for (Slot slot : slots) {
            shimmer.setVisibility(View.VISIBLE);
            slot.load();
            idle();
            assertHidden(shimmer, adView);
        }
        assertEquals(List.of(false, false), results);
    }

    /** Banners: container and placeholder shown while loading, all hidden on no fill, offline or purchased. */
    @Test
    public void bannerShowsItsPlaceholderWhileLoadingAndHidesOnNoFillOfflineOrPurchased() {
        freshPrefs();
        List<String> errors = new ArrayList<>();
        AdActionCallbacks callbacks = new LoggingCallbacks(errors);
        BannerAdLoader loader = new BannerAdLoader();
        loader.loadBanner(screen, shimmer, adFrame, container, "banner", 1, false, true, AdPosition.BOTTOM, callbacks);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, shimmer.getVisibility());
        // Loading added one child to adFrame; after idle that same child must be hidden.
        assertEquals(1, adFrame.getChildCount());
        idle();
        assertHidden(shimmer, container, adFrame.getChildAt(0));
        // The no-fill run delivered exactly one onAdError.
        assertEquals(1, errors.size());

        offline();
        container.setVisibility(View.VISIBLE);
        loader.loadBanner(screen, shimmer, adFrame, container, "banner", 1, false, true, AdPosition.NONE, callbacks);
        assertHidden(shimmer, container);
        online();
        handInPurchase();
        container.setVisibility(View.VISIBLE);
        loader.loadBanner(screen, shimmer, adFrame, container, "banner", 1, false, true, AdPosition.NONE, callbacks);
        assertHidden(shimmer, container);
        // The count is still one, so the offline and purchased calls produced no error.
        assertEquals(1, errors.size());
    }

    /**
     * Records only onAdError messages and ignores the other callbacks.
     */
    private static final class LoggingCallbacks implements AdActionCallbacks {
        private final List<String> errors;

        LoggingCallbacks(List<String> errors) {
            this.errors = errors;
        }

        @Override public void onAdReady() { }
        @Override public void onAdError(String error) { errors.add(error); }
        @Override public void onAdImpression() { }
        @Override public void onAdOpened() { }
        @Override public void onAdClosed() { }
        @Override public void onAdLeftApp() { }
    }
}

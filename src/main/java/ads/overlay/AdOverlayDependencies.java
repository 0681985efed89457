/*
 * Immutable holder that bundles the ten collaborators an ad overlay needs, including its config,
 * its controller, a view factory and a scheduled cleanup future. Every field is final and set once
 * by the constructor, so an instance can be shared and read without further setup. Each of the ten
 * fields has exactly one static accessor, which takes the holder as its argument and returns that
 * field as stored.
 */
package ads.overlay;

import adclient.AdClientConfig;

import com.google.android.gms.internal.ads.Ji;
import com.google.android.gms.internal.ads.Li;
import com.google.android.gms.internal.ads.NC;
import com.google.android.gms.internal.ads.NG;
import com.google.android.gms.internal.ads.Nn;
import com.google.android.gms.internal.ads.Wt;

import java.util.concurrent.ScheduledFuture;

public final class AdOverlayDependencies {
    public final AdClientConfig config;
    public final AdOverlayController controller;
    public final Wt logger;
    public final Ji renderer;
    public final Li displayListener;
    public final OverlayRenderer viewFactory;
    public final NC impressionTracker;
    public final NG visibilityTracker;
    public final Nn touchHandler;
    /**
     * Future of the scheduled cleanup work; through ScheduledFuture a holder can cancel it or
     * check whether it has finished.
     */
    public final ScheduledFuture cleanupFuture;

    /**
     * No argument is checked, so a null collaborator surfaces only when some caller later reads
     * and uses that field.
     */
    public AdOverlayDependencies(AdClientConfig config, AdOverlayController controller, Wt logger, Ji renderer, Li displayListener, OverlayRenderer viewFactory, NC impressionTracker, NG visibilityTracker, Nn touchHandler, ScheduledFuture cleanupFuture) {
        this.config = config;
        this.controller = controller;
        this.logger = logger;
        this.renderer = renderer;
        this.displayListener = displayListener;
        this.viewFactory = viewFactory;
        this.impressionTracker = impressionTracker;
        this.visibilityTracker = visibilityTracker;
        this.touchHandler = touchHandler;
        this.cleanupFuture = cleanupFuture;
    }

    /**
     * The static accessors return a field of the given instance unchanged; passing a null instance
     * throws NullPointerException on the field read.
     */
    public static AdClientConfig getConfig(AdOverlayDependencies dependencies) {
        return dependencies.config;
    }

    public static Ji getRenderer(AdOverlayDependencies dependencies) {
        return dependencies.renderer;
    }

    public static Li getLogger(AdOverlayDependencies dependencies) {
        return dependencies.displayListener;
    }

    public static Nn getTouchHandler(AdOverlayDependencies dependencies) {
        return dependencies.touchHandler;
    }

    public static AdOverlayController getDisplayListener(AdOverlayDependencies dependencies) {
        return dependencies.controller;
    }

    public static OverlayRenderer getViewFactory(AdOverlayDependencies dependencies) {
        return dependencies.viewFactory;
    }

    public static Wt getImpressionTracker(AdOverlayDependencies dependencies) {
        return dependencies.logger;
    }

    public static NC getVisibilityTracker(AdOverlayDependencies dependencies) {
        return dependencies.impressionTracker;
    }

    public static NG getTouchHandlerOf(AdOverlayDependencies dependencies) {
        return dependencies.visibilityTracker;
    }

    /**
     * Returns the same future object passed to the constructor, so cancelling through it acts on
     * the scheduled task itself.
     */
    public static ScheduledFuture getCleanupFuture(AdOverlayDependencies dependencies) {
        return dependencies.cleanupFuture;
    }
}

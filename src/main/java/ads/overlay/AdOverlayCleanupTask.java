/*
 * Callable that removes one overlay's entry, keyed by its id, from the collection returned by
 * AdOverlayInfoParcel.i(). If an entry was still present, it reports an exception through
 * AdRuntime. It returns null in every case.
 */
package ads.overlay;

import adruntime.AdRuntime;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.util.concurrent.Callable;

public final class AdOverlayCleanupTask implements Callable {

    public final long overlayId;

    public AdOverlayCleanupTask(long overlayId) {
        this.overlayId = overlayId;
    }

    @Override
    public final Object call() {
        long id = this.overlayId;
        // An entry still present at cleanup time is reported as an error
        if (AdOverlayInfoParcel.i().remove(Long.valueOf(id)) != null) {
            // The entry is removed whether or not this report fires; only its presence triggers
            // the report.
            AdRuntime.getInstance().reportException(new Exception("Key was non-null in AdOverlayObjectsCleanupTask"), "AdOverlayObjectsCleanupTask");
        }
        return null;
    }
}

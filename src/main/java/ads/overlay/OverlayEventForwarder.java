package ads.overlay;

import com.google.android.gms.internal.ads.eg0;
import com.google.android.gms.internal.ads.fg0;

// Passes each received event on to the overlay event handler
public final class OverlayEventForwarder implements fg0 {
    public final AdOverlayEventHandler handler;

    public OverlayEventForwarder(AdOverlayEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Passes the event on unchanged, with no null check or filtering.
     */
    @Override
    public final void a(eg0 src) {
        this.handler.handleEvent(src);
    }
}

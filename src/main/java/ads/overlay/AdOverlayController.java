/*
 * Callback interface for overlay lifecycle events (shown, paused, resumed, destroyed), close
 * requests and orientation changes.
 */
package ads.overlay;

public interface AdOverlayController {
    void onOverlayShown();

    void onOverlayDestroyed();

    void onOverlayPaused();

    void onOverlayResumed();

    void onCloseRequested();

    void setOrientation(int orientation);
}

/*
 * Overlay activity variant that adds no behaviour of its own beyond BaseOverlayActivity for the
 * wrapped Activity.
 */
package ads.overlay;

import android.app.Activity;

public final class ExpandedOverlayActivity extends BaseOverlayActivity {
    public ExpandedOverlayActivity(Activity activity) {
        super(activity);
    }
}

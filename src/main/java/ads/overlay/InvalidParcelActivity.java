/*
 * Overlay activity used when the overlay parcel is null or has no valid type. On create, it logs
 * an error, sets the overlay state to 4 and finishes the host activity.
 */
package ads.overlay;

import adsupport.OverlayLogger;

import android.app.Activity;
import android.os.Bundle;

public final class InvalidParcelActivity extends BaseOverlayActivity {

    public InvalidParcelActivity(Activity activity) {
        super(activity);
    }

    @Override
    public final void onOverlayCreate(Bundle bundle) {
        OverlayLogger.logError("AdOverlayParcel is null or does not contain valid overlay type.");
        this.overlayState = 4;
        this.activity.finish();
    }
}

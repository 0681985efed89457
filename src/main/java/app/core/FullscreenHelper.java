/*
 * Stateless singleton that puts an activity's window into immersive fullscreen by setting system
 * UI visibility flags on its decor view, hiding the status and navigation bars.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FullscreenHelper {
    public static final FullscreenHelper INSTANCE = new FullscreenHelper();

    public final void enableFullscreen(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        View decorView = activity.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");

        // The LAYOUT_ flags let content extend under the bars without relayout as they show or
        // hide. Plain IMMERSIVE, not sticky, means a user swipe reveals the bars and clears these
        // flags until this method is called again.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }
}

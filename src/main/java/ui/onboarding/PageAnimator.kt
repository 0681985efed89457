package ui.onboarding

import android.view.View
import kotlin.math.abs

/**
 * Page transformer of OnBoardingView: a page fades out as it moves away from the centre.
 */
object PageAnimator {

    /**
     * position is 0 for the centred page, -1 / 1 one page width to the left / right.
     */
    fun animate(page: View, position: Float) {
        page.alpha = 1f - abs(position).coerceAtMost(1f)
    }
}

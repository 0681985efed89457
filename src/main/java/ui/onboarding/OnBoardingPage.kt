package ui.onboarding

import androidx.annotation.StringRes
import com.bluetooth.device.autoconnect.finder.R

/**
 * The pages of OnBoardingView, in order. OnBoardingView treats index 3 as the last page.
 */
enum class OnBoardingPage(@StringRes val titleResource: Int, @StringRes val descriptionResource: Int) {
    AUTO_CONNECT(R.string.startup_onboarding_page1_title, R.string.startup_onboarding_page1_text),
    CALL_RULES(R.string.startup_onboarding_page2_title, R.string.startup_onboarding_page2_text),
    PAIRED_DEVICES(R.string.startup_onboarding_page3_title, R.string.startup_onboarding_page3_text),
    CONNECTION_LOGS(R.string.startup_onboarding_page4_title, R.string.startup_onboarding_page4_text),
}

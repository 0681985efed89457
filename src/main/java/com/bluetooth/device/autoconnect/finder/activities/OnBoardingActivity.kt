package com.bluetooth.device.autoconnect.finder.activities

import android.os.Bundle
import app.core.LocaleBaseActivity
import app.core.logClickEvent
import com.bluetooth.device.autoconnect.finder.intromodule.OnBoardingView

/**
 * Hosts OnBoardingView, which leaves for the paywall on Skip or on Next at the last page.
 */
class OnBoardingActivity : LocaleBaseActivity() {

    private var shownPage = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here rather than inflated, so the view's context is this activity itself.
        setContentView(OnBoardingView(this))
    }

    /**
     * Called by OnBoardingView on every scroll frame; each page is logged once when it is reached.
     */
    fun showOnboardingPage(position: Int) {
        if (position == shownPage) return
        shownPage = position
        logClickEvent("onboarding_page_${position + 1}", "shown")
    }
}

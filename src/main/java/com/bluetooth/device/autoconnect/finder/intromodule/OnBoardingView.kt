/*
 * Runs the onboarding slider: it inflates its layout, gives the ViewPager2 an adapter and a page
 * transformer, and then registers a scroll callback. That callback moves the progress bar, shows
 * or hides the back button, sets a last-page flag and passes each position to the host
 * OnBoardingActivity. The next button moves forward one page until that flag is set, and after
 * that it opens the premium screen. The skip button opens the premium screen at once.
 * openPremiumScreen picks its intent extra from the intro-done preference and then finishes the
 * host activity.
 */
package com.bluetooth.device.autoconnect.finder.intromodule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import app.core.AppPreferences
import com.bluetooth.device.autoconnect.finder.activities.OnBoardingActivity
import com.bluetooth.device.autoconnect.finder.googleinapp.PremiumScreen
import ui.binding.OnBoardingViewBinding
import ui.onboarding.OnBoardingAdapter
import ui.onboarding.OnBoardingPage
import ui.onboarding.PageAnimator

class OnBoardingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Lazily takes the number of OnBoardingPage enum values, so the enum is read only on the first
     * scroll callback.
     */
    private val numberOfPages: Int by lazy { getPageTotal() }
    /**
     * Only the page callback writes this flag. onNextClick tests it with == true, so a null value
     * acts like false.
     */
    private var onLastPage: Boolean? = false
    private val pageListeners = mutableSetOf<OnPageChangedListener>()

    init {
        // With attachToParent true, the inflated layout becomes a child of this FrameLayout.
        val binding = OnBoardingViewBinding.inflate(LayoutInflater.from(context), this, true)

        setUpSlider(binding)
        setUpButtons(binding)
    }

    private fun setUpSlider(binding: OnBoardingViewBinding) {
        binding.viewPager.apply {
            adapter = OnBoardingAdapter()
            // The transformer hands each page and its offset to PageAnimator through the companion
            // helper.
            setPageTransformer { view, position -> transformPage(view, position) }
        }
        registerPageCallback(binding)
    }

    private fun getPageCount(): Int = numberOfPages

    fun registerPageCallback(binding: OnBoardingViewBinding) {
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int,
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // With one page the divisor below would be zero, so the progress bar is only
                    // updated when there are at least two pages.
                    if (getPageCount() > 1) {
                        // With 4 pages, position 1 at offset 0.5 gives 1.5 / 3 = 0.5, which is
                        // half-way along the bar.
                        val totalProgress = position.toFloat() + positionOffset
                        val progressFraction =
                            totalProgress / (getPageCount().toFloat() - 1f)
                        binding.progressIndicator.progress = progressFraction

                    }

                    // Position is the page at the left edge during a drag. Swiping from page 2
                    // toward 3 keeps reporting 2 until page 3 settles, so the flag turns true only
                    // once page 3 is fully reached. Positions above 3 change neither the button
                    // nor the flag.
                    when (position) {
                        0 -> {
                            binding.backButton.visibility = View.INVISIBLE

                            setOnLastPage(false)


                        }
                        1 -> {
                            binding.backButton.visibility = View.VISIBLE
                            setOnLastPage(false)


                        }
                        2 -> {
                            binding.backButton.visibility = View.VISIBLE
                            setOnLastPage(false)


                        }
                        3 -> {
                            binding.backButton.visibility = View.VISIBLE
                            setOnLastPage(true)

                        }
                    }
                    (context as OnBoardingActivity).showOnboardingPage(position)
                }
            })
    }

    private fun setOnLastPage(set: Boolean?) {
        onLastPage = set
    }

    fun setUpButtons(binding: OnBoardingViewBinding) {
        binding.nextButton.setOnClickListener { onNextClick(binding, it) }
        binding.backButton.setOnClickListener { onBackClick(binding, it) }
        binding.skipButton.setOnClickListener { onSkipClick(it) }

    }

    private fun onNextClick(binding: OnBoardingViewBinding, view: View) {
        // On the last page, next leaves onboarding instead of trying to scroll past the end.
        if (onLastPage == true) {
            openPremiumScreen()

        } else {
            goToNextPage(binding.viewPager)
        }
    }

    private fun onBackClick(binding: OnBoardingViewBinding, view: View) {

        goToPreviousPage(binding.viewPager)
    }

    private fun onSkipClick(view: View) {

        openPremiumScreen()

    }

    fun openPremiumScreen() {

        // If getOrCreate returns null, the comparison is false and the else branch runs. Only a
        // stored false takes the first-run path, which also sets the flag so later calls take the
        // else branch.
        if (AppPreferences.getOrCreate(context)?.isIntroDone == false) {
            AppPreferences.getOrCreate(context)?.isIntroDone = true

            val intent = Intent(context, PremiumScreen::class.java)
            intent.putExtra("from", "splash")
            context.startActivity(intent)
            (context as? Activity)?.finish()

        } else {
            val intent = Intent(context, PremiumScreen::class.java)
            intent.putExtra("fromSideBar", true)
            context.startActivity(intent)
            (context as? Activity)?.finish()
        }
    }


    /**
     * The new index is current + 1, scrolled to with animation. The method returns that index, or
     * 0 when the pager is null.
     */
    fun goToNextPage(pager: ViewPager2?) =
        pager?.currentItem?.plus(1)?.apply { pager.setCurrentItem(this, true) } ?: 0

    fun goToPreviousPage(pager: ViewPager2?): Int =
        pager?.currentItem?.minus(1)?.apply { pager.setCurrentItem(this, true) } ?: 0

    companion object {
        @JvmStatic
        private fun transformPage(page: View, position: Float) = PageAnimator.animate(page, position)
        @JvmStatic
        private fun getPageTotal(): Int = OnBoardingPage.values().size
    }

}

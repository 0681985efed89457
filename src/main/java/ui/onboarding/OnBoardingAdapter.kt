/*
 * Feeds one page per OnBoardingPage constant to a RecyclerView-backed pager. The item count is the
 * number of constants, and each holder is inflated from the slide layout. Binding a position
 * writes that constant's title and text resources into the holder's two text views.
 */
package ui.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bluetooth.device.autoconnect.finder.R

/**
 * Pages of OnBoardingView's ViewPager2: one page per OnBoardingPage entry, showing its title and
 * text.
 */
class OnBoardingAdapter : RecyclerView.Adapter<OnBoardingAdapter.PageViewHolder>() {

    /**
     * Read once when the adapter is created. Positions index this array in declaration order.
     */
    private val pages = OnBoardingPage.values()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
        PageViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.startup_onboarding_slide, parent, false)
        )

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bind(pages[position])
    }

    override fun getItemCount(): Int = pages.size

    class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.startup_slide_title)
        private val description: TextView = view.findViewById(R.id.startup_slide_text)

        fun bind(page: OnBoardingPage) {
            title.setText(page.titleResource)
            description.setText(page.descriptionResource)
        }
    }
}

/*
 * Listener for app bar scroll offsets that switches the toolbar title between the latest title and
 * empty text, writing its state into refs the activity also holds.
 */
package appbar

import com.google.android.material.appbar.AppBarLayout
import jp.co.valvilio.video.showtimeplayer.databinding.ActivityPlViewBinding
import kotlin.jvm.internal.Ref

/**
 * Shows the league page's title in the toolbar only while the app bar is fully collapsed.
 * The refs are shared with the activity: outRangeScroll holds the app bar's scroll range (-1 until
 * first measured), currentTitle the latest title and collapseToolbarVisibility whether the title is
 * shown now.
 */
class AppBarOffsetListener(
    private val outRangeScroll: Ref.IntRef,
    private val binding: ActivityPlViewBinding,
    private val currentTitle: Ref.ObjectRef<String>,
    private val collapseToolbarVisibility: Ref.BooleanRef
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The range is read once, on the first offset, so later changes to the layout's scroll
        // range are not picked up.
        if (outRangeScroll.element == -1) {
            outRangeScroll.element = appBarLayout.totalScrollRange
        }
        // AppBarLayout reports 0 when expanded and minus the scroll range when fully collapsed;
        // for example, a range of 300 and an offset of -300 sum to 0, so the title shows.
        if (outRangeScroll.element + verticalOffset == 0) {
            binding.title.text = currentTitle.element
            collapseToolbarVisibility.element = true
        } else if (collapseToolbarVisibility.element) {
            binding.title.text = ""
            collapseToolbarVisibility.element = false
        }
    }
}

/*
 * Sets the same four offsets on every item, so neighbours' facing offsets add up: with top 8 and
 * bottom 8 the rows sit 16 apart.
 */
package jp.co.valvilio.video.showtimeplayer.util.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item the same margins, in pixels.
 */
class RecycleViewItemDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }
}

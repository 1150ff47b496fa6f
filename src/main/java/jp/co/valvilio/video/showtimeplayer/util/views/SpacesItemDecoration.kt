/*
 * Spaces a linear list: every item after the first gets space on the side facing its predecessor.
 * Horizontal lists take it on the left and all others on top, including lists with no
 * LinearLayoutManager.
 */
package jp.co.valvilio.video.showtimeplayer.util.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [space] pixels between neighbouring items; the first item gets none before it.
 */
class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val horizontal = (parent.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)
            ?.orientation == RecyclerView.HORIZONTAL
        // A detached view reports -1, so it gets no gap either.
        val gap = if (parent.getChildAdapterPosition(view) > 0) space else 0
        if (horizontal) outRect.set(gap, 0, 0, 0) else outRect.set(0, gap, 0, 0)
    }
}

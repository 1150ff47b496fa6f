/*
 * Spreads a grid's horizontal space evenly across the columns, so every item gets the same total
 * side offset.
 */
package jp.co.valvilio.video.showtimeplayer.util.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the columns of a grid evenly: [space] pixels at both outer edges and between columns,
 * and [space] below each row.
 */
class EvenSpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // The column comes from the position alone, so this holds only when every item takes one
        // span.
        val column = position % spanCount
        // With space 30 and 3 columns the left/right offsets are 30/10, 20/20 and 10/30, so every
        // gap adds up to 30 and each item keeps 40. Without a grid manager spanCount is 1, which
        // gives space on both sides.
        outRect.left = space - column * space / spanCount
        outRect.right = (column + 1) * space / spanCount
        // Only the first row gets a top offset, so rows are separated by the bottoms alone.
        outRect.top = if (position < spanCount) space else 0
        outRect.bottom = space
    }
}

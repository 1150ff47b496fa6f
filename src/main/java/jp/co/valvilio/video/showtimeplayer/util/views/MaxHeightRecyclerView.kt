/*
 * Caps a RecyclerView's measured height while still letting it shrink to fit fewer items.
 */
package jp.co.valvilio.video.showtimeplayer.util.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

/**
 * A RecyclerView that grows with its items up to [maxHeight] pixels (0 = no limit; by default
 * half the screen height), and scrolls beyond that.
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * A plain field: changing it takes effect at the next measure pass.
     */
    var maxHeight: Int = context.resources.displayMetrics.heightPixels / 2

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        if (maxHeight <= 0) {
            super.onMeasure(widthSpec, heightSpec)
            return
        }
        val size = View.MeasureSpec.getSize(heightSpec)
        // An unspecified parent, as in a scroll view, gets maxHeight. Otherwise the smaller size
        // wins: with maxHeight 1000 and an exact parent height of 1400 the limit is 1000. Either
        // way the spec becomes AT_MOST, so short content ends up shorter.
        val limit = if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED) maxHeight else min(size, maxHeight)
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST))
    }
}

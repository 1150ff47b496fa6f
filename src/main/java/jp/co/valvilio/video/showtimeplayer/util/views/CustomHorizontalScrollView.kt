/*
 * Horizontal scroll view that passes each scroll position change to one optional listener after
 * the base class has handled it.
 */
package jp.co.valvilio.video.showtimeplayer.util.views

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class CustomHorizontalScrollView @JvmOverloads constructor(context : Context , attr : AttributeSet?) : HorizontalScrollView(context , attr) {

    interface OnScrollChangedListener {
        fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int)
    }

    private var mOnScrollChangedListener: OnScrollChangedListener? = null

    override fun onScrollChanged(newX: Int, newY: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(newX, newY, oldX, oldY)
        mOnScrollChangedListener?.onScrollChanged(newX, newY, oldX, oldY)
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun setOnScrollListener (listenerOn: OnScrollChangedListener) {
        mOnScrollChangedListener = listenerOn
    }
}

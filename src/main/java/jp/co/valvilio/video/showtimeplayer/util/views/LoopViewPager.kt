/*
 * A ViewPager that adds setCurrentPosition, which forwards to setCurrentItem; passing false for
 * smoothScroll gives the jump without animation.
 */
package jp.co.valvilio.video.showtimeplayer.util.views

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The slider's ViewPager: its owner pads the pages at both ends and jumps back to the start
 * without animation, so the pages seem to loop.
 */
class LoopViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    fun setCurrentPosition(position: Int, smoothScroll: Boolean) {
        setCurrentItem(position, smoothScroll)
    }
}

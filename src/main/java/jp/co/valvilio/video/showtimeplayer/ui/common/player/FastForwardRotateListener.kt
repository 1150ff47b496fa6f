/*
 * Runs the second half of the fast forward rotate effect: when the animation it listens to ends,
 * it starts a 100 ms rotation about the view's centre and then tells the SeekEffectListener the
 * effect is over. The view is made visible at the start of both parts.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationSet
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import jp.co.valvilio.video.showtimeplayer.ui.common.player.SeekEffectHelper.SeekEffectListener

class FastForwardRotateListener(
    val view: View,
    val listener: SeekEffectListener?
) : AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        val set = AnimationSet(true)
        // The pivot comes from the view's size at this moment, so a view that has not been laid
        // out yet (width 0) turns about its top-left corner.
        val animation = RotateAnimation(
            90.0f,
            0.0f,
            view.width / 2f,
            view.height / 2f
        )
        animation.duration = 100L
        // CycleInterpolator(1) feeds sin(2πt) into the range from 90 to 0, so the angle runs 90, 0
        // at t=0.25, 90, 180 at t=0.75, and back to 90.
        animation.interpolator = CycleInterpolator(1.0f)
        set.addAnimation(animation)
        // fillAfter false drops the rotation once the set ends.
        set.fillAfter = false
        set.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                listener?.onEffectEnd()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        view.startAnimation(set)
    }

    override fun onAnimationStart(animation: Animation?) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}

/*
 * Runs the second half of the rewind rotate effect: when the watched animation ends, it starts a
 * 100 ms rotation from -90 to 0 about the view's centre, then notifies the SeekEffectListener.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationSet
import android.view.animation.CycleInterpolator
import android.view.animation.RotateAnimation
import jp.co.valvilio.video.showtimeplayer.ui.common.player.SeekEffectHelper.SeekEffectListener

class RewindRotateListener(val view: View, val listener: SeekEffectListener?) : AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        val set = AnimationSet(true)
        // The pivot is read from the current width and height, so an unmeasured view turns about
        // its top-left corner.
        val animation = RotateAnimation(
            -90.0f,
            0.0f,
            view.width / 2f,
            view.height / 2f
        )
        animation.duration = 100L
        // Under CycleInterpolator(1) the angle runs -90, 0 at t=0.25, -90, -180 at t=0.75, and
        // back to -90.
        animation.interpolator = CycleInterpolator(1.0f)
        set.addAnimation(animation)
        // fillAfter false leaves the view unrotated after the set ends.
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

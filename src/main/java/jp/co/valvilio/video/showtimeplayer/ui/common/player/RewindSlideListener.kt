/*
 * Makes the view visible when the rewind slide starts and forwards the slide's end to the optional
 * SeekEffectListener; no further animation follows.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import jp.co.valvilio.video.showtimeplayer.ui.common.player.SeekEffectHelper.SeekEffectListener

class RewindSlideListener(val listener: SeekEffectListener?, val view: View) : AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
        listener?.onEffectEnd()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}

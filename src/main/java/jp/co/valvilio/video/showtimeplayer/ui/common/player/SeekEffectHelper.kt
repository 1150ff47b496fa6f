/*
 * Plays short property-animator effects on a seek button's view and, when the effect is over,
 * notifies an optional listener. A rotate effect turns the view by a quarter and plays that in
 * reverse back to 0. A slide effect moves the view sideways while it fades, then puts it back in
 * place with full opacity. A positive end value is used for fast forward and the negated value for
 * rewind.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

/**
 * The seek buttons' effects: a fast forward or rewind icon turns a quarter and back, or slides
 * aside while fading and comes back. SeekEffectListener hears when an effect ends.
 */
object SeekEffectHelper {
    private const val ALPHA_ANIMATION_DEFAULT_FROM = 1.0f
    private const val ALPHA_ANIMATION_DEFAULT_TO = 0.5f
    /**
     * The float 1.0 becomes a repeatCount of 1, so with REVERSE the rotation plays once out and
     * once back.
     */
    private const val ANIMATION_REPEAT_TIME = 1.0f
    private const val ROTATION_DEFAULT_START = 0.0f
    private const val ROTATION_DEFAULT_END = 90.0f
    private const val ROTATION_DURATION = 100L
    private const val TRANSLATE_DEFAULT_START = 0.0f
    /**
     * TRANSLATION_X works in pixels, so the view slides 150 px to the right, or to the left for
     * rewind.
     */
    private const val TRANSLATE_DEFAULT_END = TRANSLATE_DEFAULT_START + 150.0f
    private const val TRANSLATE_DURATION = 300L

    interface SeekEffectListener {
        fun onEffectEnd()
    }

    fun fastForwardRotateEffect(view: View, listener: SeekEffectListener?) =
        rotate(view, ROTATION_DEFAULT_END, listener)

    fun rewindRotateEffect(view: View, listener: SeekEffectListener?) =
        rotate(view, -ROTATION_DEFAULT_END, listener)

    fun fastForwardSlideEffect(view: View, listener: SeekEffectListener?) =
        slide(view, TRANSLATE_DEFAULT_END, listener)

    fun rewindSlideEffect(view: View, listener: SeekEffectListener?) =
        slide(view, -TRANSLATE_DEFAULT_END, listener)

    /**
     * The rotation runs from 0 to end in 100 ms and back in another 100 ms, so the effect takes
     * 200 ms and ends at a rotation of 0.
     */
    private fun rotate(view: View, end: Float, listener: SeekEffectListener?) {
        ObjectAnimator.ofFloat(view, View.ROTATION, ROTATION_DEFAULT_START, end).apply {
            duration = ROTATION_DURATION
            repeatCount = ANIMATION_REPEAT_TIME.toInt()
            repeatMode = ValueAnimator.REVERSE
            addListener(endListener(listener))
            start()
        }
    }

    private fun slide(view: View, end: Float, listener: SeekEffectListener?) {
        // Because the slide is not reversed, its end handler resets translationX and alpha itself;
        // without that, the view would stay 150 px away at half opacity.
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, TRANSLATE_DEFAULT_START, end),
                ObjectAnimator.ofFloat(view, View.ALPHA, ALPHA_ANIMATION_DEFAULT_FROM, ALPHA_ANIMATION_DEFAULT_TO)
            )
            // A duration set on the AnimatorSet applies to both child animators, so the move and
            // the fade each take 300 ms.
            duration = TRANSLATE_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.translationX = TRANSLATE_DEFAULT_START
                    view.alpha = ALPHA_ANIMATION_DEFAULT_FROM
                    listener?.onEffectEnd()
                }
            })
            start()
        }
    }

    /**
     * For an Animator, cancel() also triggers onAnimationEnd, so the listener is notified whether
     * the rotation finishes or is cancelled.
     */
    private fun endListener(listener: SeekEffectListener?) = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            listener?.onEffectEnd()
        }
    }
}

/*
 * Draws a circular card holding four color views; when requireAnimation is set, they slide upward
 * through the circle in an endless, staggered loop. onMeasure shapes the card into a circle, tilts
 * its container and places each color at the view's layout height. onAttachedToWindow starts one
 * animator per color and keeps it in animationList, and onDetachedFromWindow cancels and clears
 * them. requireAnimation is read only on attach, so it must be set before then.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import jp.co.valvilio.video.showtimeplayer.R
import jp.co.valvilio.video.showtimeplayer.databinding.ViewMovingColorCircleBinding

class MovingColorCircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var strokeWidth: Int = 0
    private var strokeBackgroundColor: Int = 0
    private var animationColor1: Int = 0
    private var animationColor2: Int = 0
    private var animationColor3: Int = 0
    private var animationColor4: Int = 0
    private var innerImageMarginWidth: Int = 0

    private val binding: ViewMovingColorCircleBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_moving_color_circle, this, true)
    private var animationList: MutableList<ObjectAnimator> = mutableListOf()

    var requireAnimation: Boolean = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (requireAnimation) {
            // Animates translationY from +height to -height, so each color crosses the whole
            // circle; a height of 100 runs from 100 to -100. All four animators share this one
            // holder.
            val translateUp =
                PropertyValuesHolder.ofFloat(TRANSLATION_Y, layoutParams.height.toFloat(), -layoutParams.height.toFloat())
            val colors = arrayOf(binding.color1, binding.color2, binding.color3, binding.color4)

            var index = 0
            for (color in colors) {
                val delay =
                    if (index == 0) 0 else (DELAY_CRITERIA + (DELAY_CRITERIA * index)).toLong()
                val animation = ObjectAnimator.ofPropertyValuesHolder(color, translateUp).apply {
                    duration = DURATION
                    // -1 is ValueAnimator's infinite repeat, so each loop runs until it is
                    // cancelled on detach.
                    repeatCount = REPEAT_COUNT
                    startDelay = delay
                    interpolator = FastOutSlowInInterpolator()
                }
                animation.start()
                animationList.add(animation)
                index++
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling and clearing lets a later attach start a fresh set without piling up
        // animators.
        for (animation in animationList) {
            animation.cancel()
        }
        animationList.clear()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Using half the measured width as the corner radius turns the card into a circle; the
        // inner view's radius is smaller by innerImageMarginWidth.
        binding.cardView.radius = measuredWidth / 2f
        binding.cardViewContainer.rotation = ROTATION_DEGREE
        binding.innerPaddingView.radius = (measuredWidth / 2f) - innerImageMarginWidth.toFloat()

        val colors = arrayOf(binding.color1, binding.color2, binding.color3, binding.color4)
        for (color in colors) {
            // Every measure pass resets each color to this starting position.
            color.y = layoutParams.height.toFloat()
        }
    }

    companion object {
        private const val DURATION = 2500L
        private const val DELAY_CRITERIA = 100
        private const val ROTATION_DEGREE = 5f
        private const val REPEAT_COUNT = -1
        private const val TRANSLATION_Y = "translationY"
    }
}

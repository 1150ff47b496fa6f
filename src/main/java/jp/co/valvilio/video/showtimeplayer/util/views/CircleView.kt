package jp.co.valvilio.video.showtimeplayer.util.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * CircleView implements a circular view filled with a single color.
 */
class CircleView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
  private val paint: Paint = Paint()

  override fun onDraw(canvas: Canvas) {
    paint.isAntiAlias = true // make edges smooth, not jagged

    canvas.let {
      // Integer division runs first, so odd widths lose half a pixel; the 2-pixel inset keeps the
      // antialiased edge inside the bounds.
      val radius: Float = (it.width / 2) - 2f
      // Uses the height for the x centre too, so the circle is centred only when the view is
      // square.
      val centerX: Float = (it.height / 2).toFloat()
      val centerY: Float = (it.height / 2).toFloat()
      it.drawCircle(centerX, centerY, radius, paint)
    }
  }

  /**
   * setColor assigns the equivalent color of the colorId, which is some
   * resource obtained from the Android framework (e.g., R.color.yellow)
   */
  fun setColor(colorId: Int) {
    // Resolves the colour once, at call time, then redraws.
    paint.color = resources.getColor(colorId)
    invalidate()
  }

}

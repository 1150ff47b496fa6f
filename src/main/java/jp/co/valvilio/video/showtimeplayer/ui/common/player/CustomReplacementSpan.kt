/*
 * Draws a text span either inside a green rounded-rectangle outline or as invisible text, chosen
 * by the SpanType given to init. init must run before the span is drawn, because draw reads the
 * lateinit context and params and would throw UninitializedPropertyAccessException otherwise.
 * getSize reports the plain text width, so the outline fits inside that width and adds no extra
 * space.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import jp.co.valvilio.video.showtimeplayer.R

class CustomReplacementSpan : ReplacementSpan() {
    companion object {
        private const val STROKE_WIDTH = 3f
        private const val CORNER_RADIUS = 8f
    }

    data class SpanParams(
        var type: SpanType,
        val strokeWidth: Float,
        val cornerRadius: Float
    )

    private lateinit var context: Context
    private lateinit var params: SpanParams

    fun init(
        context: Context,
        type: SpanType,
        strokeWidth: Float = STROKE_WIDTH,
        cornerRadius: Float = CORNER_RADIUS
    ) {
        this.context = context
        this.params = SpanParams(type, strokeWidth, cornerRadius)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Returns width only; fm is left untouched, so the line height stays that of the
        // surrounding text.
        return paint.measureText(text, start, end).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Nothing is drawn when text is null.
        text?.run {
            when (params.type) {
                SpanType.GREEN_BORDER_RECT -> {
                    // Insets the rectangle by 1 on every side to keep the stroke inside the span;
                    // text 40 wide at x=10 gives left 11 and right 49.
                    val margin = 1f
                    val rect = RectF(
                        x + margin,
                        top.toFloat() + margin,
                        x + paint.measureText(text, start, end) - margin,
                        bottom - margin
                    )
                    paint.strokeWidth = params.strokeWidth
                    val radius = params.cornerRadius
                    // This first pass draws in a transparent colour with whatever style the paint
                    // already has, so it leaves no visible mark.
                    paint.color = Color.TRANSPARENT
                    canvas.drawRoundRect(rect, radius, radius, paint)

                    // The outline and the text share this resource colour; the paint is switched
                    // back to FILL with it so the drawText below renders the text green.
                    val greenBorderColor = ContextCompat.getColor(context, R.color.color_6DBE14)
                    paint.style = Paint.Style.STROKE
                    paint.color = greenBorderColor
                    paint.isAntiAlias = true
                    canvas.drawRoundRect(rect, radius, radius, paint)

                    paint.style = Paint.Style.FILL
                    paint.color = greenBorderColor
                }
                // The text keeps its space in the line but is drawn fully transparent.
                SpanType.TEXT_TRANSPARENT -> {
                    paint.style = Paint.Style.FILL
                    paint.color = Color.TRANSPARENT
                }
                else -> {}
            }

            // Runs for every type with the paint as changed above; the paint passed in keeps those
            // changes after draw returns.
            canvas.drawText(text, start, end, x, y.toFloat(), paint)
        }
    }

    enum class SpanType {
        GREEN_BORDER_RECT,
        TEXT_TRANSPARENT
    }
}

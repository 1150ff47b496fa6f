/*
 * A ReplacementSpan that draws its text in its own size and color on a rounded pill. Both getSize
 * and draw measure on a copy of the line's Paint, so the rest of the line keeps its paint. The
 * span leaves the line metrics alone, so the line height still comes from the surrounding text,
 * and a tall pill can reach past it.
 */
package jp.co.valvilio.video.showtimeplayer.util.views

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.annotation.ColorInt

/**
 * Draws its text in [textColor] and [textSize] on a rounded rectangle of [backgroundColor], with
 * [paddingX] and [paddingY] around the text (all in pixels).
 */
class RoundedBackgroundSpan(
    @ColorInt private val backgroundColor: Int,
    @ColorInt private val textColor: Int,
    private val textSize: Float,
    private val cornerRadius: Float = defaultCornerRadius,
    private val paddingX: Float = defaultPaddingX,
    private val paddingY: Float = defaultPaddingY,
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val textPaint = Paint(paint).apply { textSize = this@RoundedBackgroundSpan.textSize }
        // The width is the text at the span's own size plus both side paddings, cut down to whole
        // pixels.
        return (textPaint.measureText(text, start, end) + paddingX * 2).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val textPaint = Paint(paint).apply { textSize = this@RoundedBackgroundSpan.textSize }
        val width = textPaint.measureText(text, start, end)
        val metrics = textPaint.fontMetrics
        val textHeight = metrics.descent - metrics.ascent
        // The pill is centred on the middle of the line, not placed on the baseline.
        val centerY = (top + bottom) / 2f
        // With ascent -28 and descent 8 the text height is 36; at a centre of 50 and paddingY 2
        // the pill runs from 30 to 70.
        val rect = RectF(x, centerY - textHeight / 2 - paddingY, x + width + paddingX * 2, centerY + textHeight / 2 + paddingY)
        val backgroundPaint = Paint(paint).apply { color = backgroundColor; isAntiAlias = true }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint)
        textPaint.color = textColor
        // Ascent is negative, so this baseline centres the glyph box: with ascent -28 and descent
        // 8 at centre 50 the baseline is 60.
        canvas.drawText(text ?: "", start, end, x + paddingX, centerY - (metrics.ascent + metrics.descent) / 2, textPaint)
    }

    companion object {
        const val defaultCornerRadius = 8f
        const val defaultPaddingX = 8f
        const val defaultPaddingY = 2f
    }
}

/*
 * Centres an image on the text's middle rather than its baseline. getSize widens the line metrics
 * so the image fits around that middle, and draw moves the canvas to the same centre. The drawable
 * needs its bounds set beforehand, since both its width and height come from them.
 */
package jp.co.valvilio.video.showtimeplayer.util.views

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image span centred on the text line instead of sitting on the baseline.
 */
class VerticalImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        fm?.let {
            // The metrics are offsets from the baseline, so centerY is the text's midpoint: with
            // ascent -30 and descent 10, fontHeight is 40 and centerY is -10.
            val fontMetrics = paint.fontMetricsInt
            val fontHeight = fontMetrics.descent - fontMetrics.ascent
            val drawableHeight = bounds.height()
            val centerY = fontMetrics.ascent + fontHeight / 2
            // A 60-pixel image then sets ascent to -40 and descent to 20, so the line is tall
            // enough to hold it.
            it.ascent = centerY - drawableHeight / 2
            it.top = it.ascent
            it.descent = centerY + drawableHeight / 2
            it.bottom = it.descent
        }
        // The advance is the bounds' right edge, so a left inset in the bounds adds space before
        // the image.
        return bounds.right
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        canvas.save()
        val fontMetrics = paint.fontMetricsInt
        // With baseline 100, ascent -30, descent 10 and height 60, the image spans 60 to 120
        // around 90, the same centre that getSize used.
        val transY = y + (fontMetrics.descent + fontMetrics.ascent) / 2 - d.bounds.height() / 2
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        // Restore undoes the translation, so later spans draw in place.
        canvas.restore()
    }
}

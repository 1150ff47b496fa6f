/*
 * Keeps duration, played, buffered and scrub positions in milliseconds and maps them linearly onto
 * the padded width; positionAt maps touches back the same way. A scrub starts on touch down and
 * ends on up or cancel, or earlier when the bar is disabled or the duration drops to zero. Every
 * change redraws.
 */
package jp.co.valvilio.video.showtimeplayer.util.exolibrary

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The player's time bar: a track with the buffered and played parts, ad group marks and a
 * scrubber. Dragging it tells the listeners the scrub position; the position shown follows the
 * player while no scrub is going on.
 */
class DefaultTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), TimeBar {

    /**
     * A set ignores a listener added twice and lets listeners change it during a callback.
     */
    private val listeners = CopyOnWriteArraySet<TimeBar.OnScrubListener>()
    private val playedPaint = Paint().apply { color = Color.WHITE }
    private val bufferedPaint = Paint().apply { color = Color.LTGRAY }
    private val unplayedPaint = Paint().apply { color = Color.DKGRAY }
    private val adPaint = Paint().apply { color = Color.YELLOW }
    private var duration = 0L
    private var position = 0L
    private var bufferedPosition = 0L
    private var adGroupTimesMs: LongArray = LongArray(0)
    private var adGroupCount = 0
    private var scrubbing = false
    private var scrubPosition = 0L

    override fun setDuration(duration: Long) {
        this.duration = duration
        // A scrub cannot go on without a duration, so it ends as canceled.
        if (scrubbing && duration <= 0) stopScrubbing(true)
        invalidate()
    }

    override fun setPosition(position: Long) {
        this.position = position
        invalidate()
    }

    override fun setBufferedPosition(bufferedPosition: Long) {
        this.bufferedPosition = bufferedPosition
        invalidate()
    }

    override fun setAdGroupTimesMs(adBreakTimesMs: LongArray?, playedAdGroups: BooleanArray?, adGroupCount: Int) {
        this.adGroupTimesMs = adBreakTimesMs ?: LongArray(0)
        // Clamping the count to the array length keeps onDraw from reading past the array; null
        // times mean no marks.
        this.adGroupCount = minOf(adGroupCount, this.adGroupTimesMs.size)
        invalidate()
    }

    override fun addListener(listener: TimeBar.OnScrubListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: TimeBar.OnScrubListener) {
        listeners.remove(listener)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Disabling the bar mid-drag ends the scrub as canceled.
        if (scrubbing && !enabled) stopScrubbing(true)
    }

    private fun positionAt(x: Float): Long {
        // The width is at least 1 pixel, so a bar not laid out yet does not divide by zero. With
        // 10 px of padding on each side of a 220 px view, x 110 gives 0.5, and a 60000 ms duration
        // gives 30000.
        val width = (width - paddingLeft - paddingRight).coerceAtLeast(1)
        val fraction = ((x - paddingLeft) / width).coerceIn(0f, 1f)
        return (fraction * duration).toLong()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the parent handle touches while the bar is disabled or has no
        // duration.
        if (!isEnabled || duration <= 0) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                scrubbing = true
                scrubPosition = positionAt(event.x)
                // Stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                listeners.forEach { it.onScrubStart(this, scrubPosition) }
                invalidate()
                return true
            }
            MotionEvent.ACTION_MOVE -> if (scrubbing) {
                scrubPosition = positionAt(event.x)
                listeners.forEach { it.onScrubMove(this, scrubPosition) }
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (scrubbing) {
                scrubPosition = positionAt(event.x)
                // Only CANCEL reports canceled; UP ends the scrub at the finger's last x.
                stopScrubbing(event.action == MotionEvent.ACTION_CANCEL)
                return true
            }
        }
        return false
    }

    private fun stopScrubbing(canceled: Boolean) {
        scrubbing = false
        parent?.requestDisallowInterceptTouchEvent(false)
        listeners.forEach { it.onScrubStop(this, scrubPosition, canceled) }
        invalidate()
    }

    /** Wrapping its content, the bar takes its touch target's height (26dp), not all the room its parent offers. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // At density 3 this is 78 px; an exact height from the parent still wins through
        // resolveSize.
        val touchTargetHeight = (26 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(touchTargetHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        // The track is 4 px high around the vertical centre.
        val top = height / 2f - 2f
        val bottom = height / 2f + 2f
        canvas.drawRect(left, top, right, bottom, unplayedPaint)
        if (duration <= 0) return
        // Times are clamped to the duration, so a buffered position past the end draws at the
        // right edge.
        fun x(time: Long) = left + (right - left) * (time.coerceIn(0, duration).toFloat() / duration)
        canvas.drawRect(left, top, x(bufferedPosition), bottom, bufferedPaint)
        // During a scrub, the bar follows the finger instead of the player.
        val shown = if (scrubbing) scrubPosition else position
        canvas.drawRect(left, top, x(shown), bottom, playedPaint)
        for (i in 0 until adGroupCount) {
            val ax = x(adGroupTimesMs[i])
            canvas.drawRect(ax - 2f, top, ax + 2f, bottom, adPaint)
        }
        canvas.drawCircle(x(shown), height / 2f, 6f, playedPaint)
    }
}

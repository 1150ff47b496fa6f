/*
 * Two sources call updateProgress: the player's events and a repeating 200 ms post. It pushes
 * duration, position and buffering into the text views and the time bar, while the time bar's
 * scrub callbacks come back through componentListener. hideAtMs records when the automatic hide is
 * due, so a view that is detached and attached again can resume the countdown. The scrubbing flag
 * keeps progress updates from overwriting the position the user is dragging.
 */
package jp.co.valvilio.video.showtimeplayer.util.exolibrary

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.Player
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet
import jp.co.valvilio.video.showtimeplayer.R

/**
 * The player's controller: inflates the playback control layout, plays and pauses through the
 * control dispatcher, shows position and duration (relative to the DVR start for DVR content),
 * drives the time bar and seeks when a scrub ends. It hides itself after the show timeout and tells
 * the visibility listeners when it shows or hides.
 */
class PlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface VisibilityListener {
        fun onVisibilityChange(visibility: Int)
    }

    companion object {
        const val DEFAULT_SHOW_TIMEOUT_MS = 5000
        private const val UPDATE_INTERVAL_MS = 200L
    }

    private val visibilityListeners = CopyOnWriteArraySet<VisibilityListener>()
    private val playButton: View?
    private val pauseButton: View?
    private val positionView: TextView?
    private val durationView: TextView?
    private val timeBar: TimeBar?
    private var controlDispatcher: ControlDispatcher = DefaultControlDispatcher()
    private var showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS
    private var hideAtMs = C.TIME_UNSET
    private var dvrStartPosition = 0L
    private var scrubbing = false
    var player: Player? = null
        set(value) {
            // Moves the one shared listener from the old player to the new one, so only the
            // current player drives the view; null detaches it.
            field?.removeListener(componentListener)
            field = value
            value?.addListener(componentListener)
            updateAll()
        }

    private val componentListener = object : Player.EventListener, TimeBar.OnScrubListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = updateAll()
        override fun onPositionDiscontinuity(reason: Int) = updateProgress()
        override fun onTimelineChanged(timeline: com.google.android.exoplayer2.Timeline, manifest: Any?, reason: Int) = updateProgress()

        override fun onScrubStart(timeBar: TimeBar?, position: Long) {
            scrubbing = true
            // Removing the hide timer keeps the controller up while dragging; onScrubStop restarts
            // it.
            removeCallbacks(hideAction)
            // Time bar positions are absolute and the text subtracts dvrStartPosition. For
            // example, 95000 with a start of 60000 shows 00:35.
            positionView?.text = format(position - dvrStartPosition)
        }

        override fun onScrubMove(timeBar: TimeBar?, position: Long) {
            positionView?.text = format(position - dvrStartPosition)
        }

        override fun onScrubStop(timeBar: TimeBar?, position: Long, canceled: Boolean) {
            scrubbing = false
            val p = player
            // A canceled scrub does not seek; otherwise the seek goes to the current window.
            if (!canceled && p != null) {
                controlDispatcher.dispatchSeekTo(p, p.currentWindowIndex, position)
            }
            hideAfterTimeout()
        }
    }

    private val updateProgressAction = Runnable { updateProgress() }
    private val hideAction = Runnable { hide() }

    init {
        // The layout is looked up by the ids exo_play, exo_pause, exo_position, exo_duration and
        // exo_progress; a missing id leaves that view null and unused.
        LayoutInflater.from(context).inflate(R.layout.view_playback_control_view, this)
        playButton = findViewById(R.id.exo_play)
        pauseButton = findViewById(R.id.exo_pause)
        positionView = findViewById(R.id.exo_position)
        durationView = findViewById(R.id.exo_duration)
        // A view at exo_progress that is not a TimeBar leaves timeBar null, and the controller
        // then runs without a bar.
        timeBar = findViewById<View?>(R.id.exo_progress) as? TimeBar
        timeBar?.addListener(componentListener)
        // The dispatcher is read at click time, so setControlDispatcher applies to later clicks.
        playButton?.setOnClickListener { player?.let { controlDispatcher.dispatchSetPlayWhenReady(it, true) } }
        pauseButton?.setOnClickListener { player?.let { controlDispatcher.dispatchSetPlayWhenReady(it, false) } }
    }

    fun setControlDispatcher(controlDispatcher: ControlDispatcher?) {
        // Null restores the dispatcher that acts on the player directly.
        this.controlDispatcher = controlDispatcher ?: DefaultControlDispatcher()
    }

    fun setShowTimeoutMs(showTimeoutMs: Int) {
        this.showTimeoutMs = showTimeoutMs
        // A visible controller restarts its countdown from the new timeout at once.
        if (isVisible()) hideAfterTimeout()
    }

    fun setDvrStartPosition(dvrStartPosition: Long) {
        this.dvrStartPosition = dvrStartPosition
        updateProgress()
    }

    fun addVisibilityListener(listener: VisibilityListener) {
        visibilityListeners.add(listener)
    }

    fun removeVisibilityListener(listener: VisibilityListener) {
        visibilityListeners.remove(listener)
    }

    fun isVisible(): Boolean = visibility == View.VISIBLE

    fun show() {
        if (!isVisible()) {
            visibility = View.VISIBLE
            // Listeners hear only real changes, but the timeout below restarts on every call, even
            // when the controller is already shown.
            visibilityListeners.forEach { it.onVisibilityChange(visibility) }
            updateAll()
        }
        hideAfterTimeout()
    }

    fun hide() {
        if (isVisible()) {
            visibility = View.GONE
            visibilityListeners.forEach { it.onVisibilityChange(visibility) }
            // Hiding stops both the progress loop and the hide timer and forgets the due time.
            removeCallbacks(updateProgressAction)
            removeCallbacks(hideAction)
            hideAtMs = C.TIME_UNSET
        }
    }

    private fun hideAfterTimeout() {
        removeCallbacks(hideAction)
        // A timeout of zero or less means the controller never hides on its own.
        if (showTimeoutMs > 0) {
            hideAtMs = SystemClock.uptimeMillis() + showTimeoutMs
            postDelayed(hideAction, showTimeoutMs.toLong())
        } else {
            hideAtMs = C.TIME_UNSET
        }
    }

    private fun updateAll() {
        // Buffering with playWhenReady counts as playing, so the pause button shows then. Exactly
        // one of the two buttons is visible.
        val playing = player?.let { it.playWhenReady && it.playbackState != Player.STATE_ENDED && it.playbackState != Player.STATE_IDLE } ?: false
        playButton?.visibility = if (playing) View.GONE else View.VISIBLE
        pauseButton?.visibility = if (playing) View.VISIBLE else View.GONE
        updateProgress()
    }

    private fun updateProgress() {
        // Dropping the pending post first keeps a single progress loop however often this runs.
        removeCallbacks(updateProgressAction)
        val p = player ?: return
        // An unknown duration becomes 0, which DefaultTimeBar treats as no duration, so it ignores
        // touches.
        val duration = p.duration.let { if (it == C.TIME_UNSET) 0L else it }
        val position = p.currentPosition
        durationView?.text = format(duration - dvrStartPosition)
        if (!scrubbing) positionView?.text = format(position - dvrStartPosition)
        timeBar?.setDuration(duration)
        if (!scrubbing) timeBar?.setPosition(position)
        timeBar?.setBufferedPosition(p.bufferedPosition)
        // The loop reposts only while the controller is visible and the player is neither idle nor
        // ended, so a hidden or finished controller stops polling.
        if (isVisible() && p.playbackState != Player.STATE_IDLE && p.playbackState != Player.STATE_ENDED) {
            postDelayed(updateProgressAction, UPDATE_INTERVAL_MS)
        }
    }

    private fun format(timeMs: Long): String {
        // Adding 500 rounds to the nearest second: 59500 ms gives 60 s, shown as 01:00, and
        // 3725000 ms gives 1:02:05. Negative times show 00:00.
        val totalSeconds = (timeMs.coerceAtLeast(0) + 500) / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds / 60 % 60
        val seconds = totalSeconds % 60
        // Locale.US keeps ASCII digits whatever the device locale.
        return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hideAtMs != C.TIME_UNSET) {
            // If the due time passed while the view was detached, the controller hides at once.
            val delay = hideAtMs - SystemClock.uptimeMillis()
            if (delay <= 0) hide() else postDelayed(hideAction, delay)
        }
        updateAll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Posts are removed on detach, but hideAtMs stays, so attaching again can restore the
        // timer.
        removeCallbacks(updateProgressAction)
        removeCallbacks(hideAction)
    }

    /** Applies the controls to the player directly. */
    private class DefaultControlDispatcher : ControlDispatcher {
        /**
         * Returns true to report the call as dispatched.
         */
        override fun dispatchSetPlayWhenReady(player: Player, playWhenReady: Boolean): Boolean {
            player.playWhenReady = playWhenReady
            return true
        }

        override fun dispatchSeekTo(player: Player, windowIndex: Int, positionMs: Long): Boolean {
            player.seekTo(windowIndex, positionMs)
            return true
        }

        override fun dispatchSetRepeatMode(player: Player, repeatMode: Int): Boolean {
            player.repeatMode = repeatMode
            return true
        }

        override fun dispatchSetShuffleModeEnabled(player: Player, shuffleModeEnabled: Boolean): Boolean {
            player.shuffleModeEnabled = shuffleModeEnabled
            return true
        }

        override fun dispatchStop(player: Player, reset: Boolean): Boolean {
            player.stop(reset)
            return true
        }
    }
}

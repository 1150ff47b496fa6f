package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.view.MotionEvent
import android.view.View
import jp.co.valvilio.video.showtimeplayer.ui.player.view.PLFixedContentsView

/**
 * Every listener returns false, so the touched view still gets its own handling of the event.
 */
class PlaybackTouchListener {
    class PlaybackTouchListener1(
        private val b: BasePlaybackView
    ) : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // Only the press triggers a click. Move and up events pass through untouched.
            if (event.action == MotionEvent.ACTION_DOWN) {
                b.playerView?.performClick()
            }
            return false
        }
    }

    class PlaybackTouchListener2(
        private val b: LiveViewPlaybackView
    ) : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // Forwards every touch action, not just presses.
            b.onPlaybackViewTouched(view, event)
            return false
        }
    }

    class PlaybackTouchListener3(
        private val b: VodPlaybackView
    ) : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            b.onContinuousPlaySwitchTouched(view, event)
            return false
        }
    }

    class PlaybackTouchListener4 constructor(
        private val b: PLFixedContentsView
    ) : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            PLFixedContentsView.onScoreToggleTouch(b, view, event)
            return false
        }
    }
}

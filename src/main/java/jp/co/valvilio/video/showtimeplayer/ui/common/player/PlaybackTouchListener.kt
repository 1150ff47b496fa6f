/*
 * Groups four touch listeners that forward touches to different playback views. Each one returns
 * false, so the event is not consumed and the touched view still gets its own handling.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.view.MotionEvent
import android.view.View
import jp.co.valvilio.video.showtimeplayer.ui.player.view.PLFixedContentsView

class PlaybackTouchListener {
    class PlaybackTouchListener1(
        private val playbackView: BasePlaybackView
    ) : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // Only the initial press triggers a click on the player view; move and up events pass
            // through untouched.
            if (event.action == MotionEvent.ACTION_DOWN) {
                playbackView.playerView?.performClick()
            }
            return false
        }
    }

    class PlaybackTouchListener2(
        private val playbackView: LiveViewPlaybackView
    ) : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            playbackView.onPlaybackViewTouched(view, event)
            return false
        }
    }

    class PlaybackTouchListener3(
        private val playbackView: VodPlaybackView
    ) : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            playbackView.onContinuousPlaySwitchTouched(view, event)
            return false
        }
    }

    class PlaybackTouchListener4 constructor(
        private val contentsView: PLFixedContentsView
    ) : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // Delegates to a static helper on PLFixedContentsView, passing the owning contents
            // view along with the touched view and the event.
            PLFixedContentsView.onScoreToggleTouch(contentsView, view, event)
            return false
        }
    }
}

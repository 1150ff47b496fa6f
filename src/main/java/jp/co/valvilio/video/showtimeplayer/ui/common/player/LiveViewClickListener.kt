/*
 * Handles clicks for a LiveViewPlaybackView: type 0 jumps playback to the live edge, and any other
 * type passes the clicked view to onControlViewClick.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.view.View

class LiveViewClickListener(private val playbackView: LiveViewPlaybackView,private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(type){
            0 -> {
                playbackView.seekToLiveEdge()
            }
            else -> {
                LiveViewPlaybackView.onControlViewClick(playbackView,view)
            }
        }
    }
}

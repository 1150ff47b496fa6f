package jp.co.valvilio.video.showtimeplayer.ui.common.player

import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil

/**
 * Resets the cast button and then binds it to the media route button of the control view.
 */
internal class CastButtonUpdateObserver(
    private val playbackView: LiveViewPlaybackView
) : () -> Unit {

    override fun invoke() {
        playbackView.controlBinding?.apply {
            // A null control binding means nothing is reset or bound. The null call must come
            // before the binding call so the reset does not undo the new binding.
            CastSafeUtil.setUpCastButton(context = RTVApplication.context, null)
            CastSafeUtil.setUpCastButton(RTVApplication.context, mediaRouteButton)
        }
    }
}

/*
 * Toggles the cast buttons of a VOD playback view: they are hidden for inning playback, and
 * otherwise shown and bound through CastSafeUtil. Invoked as a no-argument function, it rereads
 * the view model state on each call.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import android.view.View
import jp.co.valvilio.video.showtimeplayer.RTVApplication
import jp.co.valvilio.video.showtimeplayer.util.chromecast.CastSafeUtil

internal class CastButtonUpdateAction(
    private val view: VodPlaybackView
) : () -> Unit {
    override fun invoke() {
        CastSafeUtil.setUpCastButton(RTVApplication.context, null)
        // Any null in this chain counts as non-inning playback, so the buttons are shown.
        val isInningPlayback = view.playerInfoViewModel?.contentPlayInfo?.value?.inningPlayback ?: false
        if (isInningPlayback) {
            view.setCastButtonVisibility(false)
            with(view.binding.playbackSelectPlayType.mediaRouteButton) {
                visibility = View.GONE
            }
        } else {
            view.setCastButtonVisibility(true)
            with(view.binding.playbackSelectPlayType.mediaRouteButton) {
                visibility = View.VISIBLE
            }
            // The control bar's button is set up only when that binding exists.
            view.controlBinding?.let {
                CastSafeUtil.setUpCastButton(RTVApplication.context, it.mediaRouteButton)
            }
            CastSafeUtil.setUpCastButton(RTVApplication.context, view.binding.playbackSelectPlayType.mediaRouteButton)
        }
    }

}

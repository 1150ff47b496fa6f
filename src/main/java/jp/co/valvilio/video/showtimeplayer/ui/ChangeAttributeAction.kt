/*
 * Rebuilds the ExoPlayer for the given content after an attribute change, keeping the caller's
 * resume position and autoplay choice.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo

internal class ChangeAttributeAction(
    private val fragment: BasePlayerViewFragment,
    private val info: ContentPlayInfo,
    private val resumePosition: Long,
    private val startAutoPlay: Boolean
) {

    fun run() {
        // Without an attached activity, no player is built.
        val activity = fragment.getActivity() ?: return
        // Casting starts only if a cast session is already connected. The player is always unmuted
        // and preloads seek images.
        fragment.getRtvExoPlayerViewModel().setUpExoPlayer(
            activity = activity,
            contentPlayInfo = info,
            startCast = CastSessionManagerHelper.isSessionConnected(),
            resumePosition = resumePosition,
            startAutoPlay = startAutoPlay,
            isMute = false,
            adView = fragment.getAdViewProvider(),
            adEventListener = fragment.getAdEventListener(),
            createPlayerListener = fragment.getCreatePlayerListener(),
            requirePreloadSeekImage = true
        )
    }
}

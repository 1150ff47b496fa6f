/*
 * Restarts playback in fallback mode when given an optional AES model. The current position is
 * captured, playback is reset, and a new player is set up once the view lifecycle reaches started.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import androidx.lifecycle.lifecycleScope
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.AesModel
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastSessionManagerHelper
import jp.co.valvilio.video.showtimeplayer.ui.common.player.ContentPlayInfo

internal class FallbackPlayerSetupAction(
    private val fragment: BasePlayerViewFragment,
    private val contentPlayInfo: ContentPlayInfo
) : (AesModel?) -> Unit {

    override fun invoke(
        aesModel: AesModel?
    ) {
        // The position is read before resetPlayback so that the new player can resume where the
        // old one stopped.
        val position = fragment.getRtvExoPlayerViewModel().getPlaybackPosition()
        fragment.resetPlayback()
        // launchWhenStarted suspends while the view lifecycle is below started, so the player is
        // built only once the view is started.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val activity = fragment.getActivity() ?: return@launchWhenStarted
            fragment.getRtvExoPlayerViewModel().setUpExoPlayer(
                activity = activity,
                contentPlayInfo = contentPlayInfo.apply {
                    // This mutates the shared ContentPlayInfo itself; a null model or token leaves
                    // an empty token.
                    aesToken = aesModel?.amsToken.orEmpty()
                },
                startCast = CastSessionManagerHelper.isSessionConnected(),
                resumePosition = position,
                startAutoPlay = true,
                isMute = false,
                adView = fragment.getAdViewProvider(),
                adEventListener = fragment.getAdEventListener(),
                createPlayerListener = fragment.getCreatePlayerListener(),
                requirePreloadSeekImage = true,
                isFallbackPlayback = true
            )
        }
    }
}

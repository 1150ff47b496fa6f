/*
 * Reopens the player screen from cast state once the view model reports that the cast content
 * changed. The launch data is built from the cast adapter and asks for all old data to be cleared.
 */
package jp.co.valvilio.video.showtimeplayer.ui

import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.ClearDataType
import jp.co.valvilio.video.showtimeplayer.data.model.playback.content.PlaybackInitData
import jp.co.valvilio.video.showtimeplayer.ui.chromecast.CastPlayerAdapter
import jp.co.valvilio.video.showtimeplayer.ui.player.activity.PlayerViewActivity

internal class CheckContentChangedAction(
    private val fragment: BasePlayerViewFragment,
    private val adapter: CastPlayerAdapter
) : () -> Unit {

    override fun invoke() {
        // Nothing happens without a context or while the changed flag is false.
        fragment.context?.takeIf {
            fragment.playerInfoViewModel.completeCastContentChanged.get()
        }?.let { context ->
            val playbackInitData = PlaybackInitData(
                failedCast = adapter.description,
                fromNotification = adapter.getUnextId().isNotEmpty(),
                fromMiniPlayer = true,
                isTrailer = adapter.isTrailer(),
                isCasting = adapter.isCastReady(),
                isLiveContent = adapter.isLiveContent(),
                fromCast = true,
                clearData = ClearDataType.ALL
            )
            // The flag is reset before the activity starts, so a later call does not launch the
            // screen again for the same change.
            fragment.playerInfoViewModel.resetCompleteCastContentChanged()
            context.startActivity(PlayerViewActivity.createIntent(context, playbackInitData))
        }
    }
}

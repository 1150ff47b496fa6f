/*
 * Reports a position update to the listener, using the seek value stored in preferences rather
 * than the callback's argument.
 */
package jp.co.valvilio.video.showtimeplayer.ui.common.player

import java.util.concurrent.TimeUnit
import jp.co.valvilio.video.showtimeplayer.data.source.local.RTVSharedPreference

/**
 * Invokes the position update callback with the seek value stored in preferences.
 */
internal class PositionUpdatedAction(
    private val callback: PlaybackViewListener,
    private val playbackView: LiveViewPlaybackView
) : (Int) -> Unit {

    /**
     * The preference is read on each call and holds seconds, so a stored 90 is reported as 90000
     * ms.
     */
    override fun invoke(seekValue: Int) {
        callback.onPositionUpdated(
            TimeUnit.SECONDS.toMillis(
                RTVSharedPreference
                    .getOrCreateInstance(playbackView.context)
                    .seekValue.toLong()
            )
        )
    }
}
